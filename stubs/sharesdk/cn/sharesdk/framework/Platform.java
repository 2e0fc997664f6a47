// Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform). share keeps the params in
// ShareSDK.shared and reports onComplete. showUser signs in with the account named by the system
// property "sharesdk.<NAME>" as "id,name" (e.g. -Dsharesdk.QQ=openid1,Tom), else reports onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 1;
	public static final int ACTION_SHARE = 2;
	public static final int SHARE_WEBPAGE = 4;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.token != null;
	}

	public void removeAccount() {
		db.userId = null;
		db.token = null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	// There is no client app to sign in through, so there is nothing to switch.
	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		String[] set = System.getProperty("sharesdk." + name, "").split(",", 2);
		if (set.length < 2) {
			listener.onCancel(this, ACTION_USER_INFOR);
			return;
		}
		db.userId = set[0];
		db.token = UUID.randomUUID().toString();
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", set[0]);
		res.put("nickname", set[1]);
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	public void share(ShareParams sp) {
		sp.platform = name;
		ShareSDK.shared.add(sp);
		listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	public static class ShareParams {
		public String platform, title, titleUrl, text, url, site, siteUrl, imageUrl, imagePath;
		public int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
