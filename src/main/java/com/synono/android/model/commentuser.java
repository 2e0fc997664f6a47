/*
 * Comment thread model. commentList holds top-level entries, each with an id, author name, avatar
 * url, content, create time, an isUps flag and a childComments list. Replies carry only name,
 * avatar and content, with no id, time or nested list, so a thread is two levels deep. Each field
 * except commentList and createTime has a setter, so a shown comment can change in place.
 */
package com.synono.android.model;

import java.util.List;

public class commentuser {
	private List<CommentListBean> commentList;

	public List<CommentListBean> getCommentList() {
		return commentList;
	}

	public static class CommentListBean {
		private int id;
		private String userName;
		private String avatarImgUrl;
		private String content;
		private String createTime;
		/**
		 * A boolean here, unlike the int isUps flag of information items.
		 */
		private boolean isUps;
		private List<ChildCommentsBean> childComments;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getAvatarImgUrl() {
			return avatarImgUrl;
		}

		public void setAvatarImgUrl(String avatarImgUrl) {
			this.avatarImgUrl = avatarImgUrl;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreateTime() {
			return createTime;
		}

		/**
		 * The getter name doubles the prefix of the field isUps; setIsUps is the only way to flip
		 * it after loading.
		 */
		public boolean isIsUps() {
			return isUps;
		}

		public void setIsUps(boolean isUps) {
			this.isUps = isUps;
		}

		public List<ChildCommentsBean> getChildComments() {
			return childComments;
		}

		/**
		 * Only the reference is stored, so replies added later to the caller's list appear here
		 * too.
		 */
		public void setChildComments(List<ChildCommentsBean> childComments) {
			this.childComments = childComments;
		}

		public static class ChildCommentsBean {
			private String userName;
			private String avatarImgUrl;
			private String content;

			public String getUserName() {
				return userName;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}

			public String getAvatarImgUrl() {
				return avatarImgUrl;
			}

			public void setAvatarImgUrl(String avatarImgUrl) {
				this.avatarImgUrl = avatarImgUrl;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}
		}
	}
}
