/*
 * Persists one chat list entry for Realm: display fields such as name, icon and tag, the last
 * message and its date, counters, group and pin flags, and two RealmLists of DydPersonData and
 * DydChangGuanInfoData records. Each public getter and setter routes through its realmGet$ or
 * realmSet$ counterpart, which reads or writes the private field. getConversation alone reaches
 * outside the stored data, looking up a live conversation by the stored Conversation_id. Times,
 * dates and the member count stay strings and are never parsed here.
 */
package com.synono.android.chatDB;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.synono.android.chat.utils.AVIMConversationCacheUtils;

import io.realm.DydChatDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 数据库聊天数据
 */
public class DydChatData extends RealmObject implements DydChatDataRealmProxyInterface {

    private String category;//分类字母

    private String sortLetters;

    /**
     * session_id is a free string; DydPersonData has a field of the same name, but nothing in this
     * class links the two.
     */
    private String session_id;

    private String iconUrl;

    private String venueName;//体育馆名字

    private String tagName;//标签

    private String Pid;

    private String friendid;//对方数据库id

    private String lastMsg;//最后一条消息

    private String lastMsgDate;//最后一条消息日期

    /**
     * Stored as an int rather than a boolean, so callers must agree on which values mean hidden; a
     * new object starts at 0.
     */
    private int hidden;//是否隐藏

    /**
     * Each public setter only forwards to its realmSet$ counterpart, adding no checks or
     * conversion.
     */
    public void setCategory(String category) {
        realmSet$category(category);
    }

    public void setSortLetters(String sortLetters) {
        realmSet$sortLetters(sortLetters);
    }

    public void setIconUrl(String iconUrl) {
        realmSet$iconUrl(iconUrl);
    }

    public void setSession_id(String session_id) {
        realmSet$session_id(session_id);
    }

    public void setVenueName(String venueName) {
        realmSet$venueName(venueName);
    }

    public void setTagName(String tagName) {
        realmSet$tagName(tagName);
    }

    public void setPid(String pid) {
        realmSet$Pid(pid);
    }

    public void setLastMsg(String lastMsg) {
        realmSet$lastMsg(lastMsg);
    }

    public void setLastMsgDate(String lastMsgDate) {
        realmSet$lastMsgDate(lastMsgDate);
    }

    public void setHidden(int hidden) {
        realmSet$hidden(hidden);
    }

    /**
     * Returns the same int as getHidden, not a boolean, so a check must compare it with an agreed
     * value.
     */
    public int isHidden() {
        return realmGet$hidden();
    }

    public String getPid() {
        return realmGet$Pid();
    }

    public String getLastMsg() {
        return realmGet$lastMsg();
    }

    public String getLastMsgDate() {
        return realmGet$lastMsgDate();
    }

    public int getHidden() {
        return realmGet$hidden();
    }

    private String ChatName;//聊天名称

    /**
     * EndTime and starTime are plain strings; no format is enforced and they are never compared
     * with each other here.
     */
    private String EndTime;//群聊结束时间

    private String Conversation_id;

    /**
     * MsgCount starts at 0 and changes only through setMsgCount or realmSet$MsgCount; nothing in
     * this class increments it.
     */
    private int MsgCount;
    private int sex;

    private String starTime;

    /**
     * IsGroup is read through isGroup() and written through setIsGroup(); isTop follows the same
     * pattern with isTop() and setIsTop().
     */
    private boolean IsGroup;

    private boolean isTop;

    private String notice;

    /**
     * member_count is a string, so arithmetic on it needs parsing by the caller, and a non-numeric
     * value is not rejected.
     */
    private String member_count;

    public void setChatName(String chatName) {
        realmSet$ChatName(chatName);
    }

    public void setEndTime(String endTime) {
        realmSet$EndTime(endTime);
    }

    public void setConversation_id(String conversation_id) {
        realmSet$Conversation_id(conversation_id);
    }

    public void setMsgCount(int msgCount) {
        realmSet$MsgCount(msgCount);
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public void setStarTime(String starTime) {
        realmSet$starTime(starTime);
    }

    public void setIsGroup(boolean isGroup) {
        realmSet$IsGroup(isGroup);
    }

    public void setIsTop(boolean isTop) {
        realmSet$isTop(isTop);
    }

    public void setNotice(String notice) {
        realmSet$notice(notice);
    }

    public void setMember_count(String member_count) {
        realmSet$member_count(member_count);
    }

    /**
     * Getters likewise forward to realmGet$ and return null for any string field never set.
     */
    public String getCategory() {
        return realmGet$category();
    }

    public String getSortLetters() {
        return realmGet$sortLetters();
    }

    public String getIconUrl() {
        return realmGet$iconUrl();
    }

    public String getSession_id() {
        return realmGet$session_id();
    }

    public String getVenueName() {
        return realmGet$venueName();
    }

    public String getTagName() {
        return realmGet$tagName();
    }

    public String getChatName() {
        return realmGet$ChatName();
    }

    public String getEndTime() {
        return realmGet$EndTime();
    }

    public String getConversation_id() {
        return realmGet$Conversation_id();
    }

    public int getMsgCount() {
        return realmGet$MsgCount();
    }

    public int getSex() {
        return realmGet$sex();
    }

    public String getStarTime() {
        return realmGet$starTime();
    }

    public boolean isGroup() {
        return realmGet$IsGroup();
    }

    public boolean isTop() {
        return realmGet$isTop();
    }

    public String getNotice() {
        return realmGet$notice();
    }

    public String getMember_count() {
        return realmGet$member_count();
    }

    /**
     * Nothing is stored for this: each call looks up the cache by Conversation_id, so the result
     * follows whatever the cache holds at that moment and is not saved with the record.
     */
    public AVIMConversation getConversation() {
        return AVIMConversationCacheUtils.getCacheConversation(this.getConversation_id());
    }

    /**
     * persons and ChangGuan are public and have no plain getter or setter; their only accessors
     * are the realmGet$ and realmSet$ pair for each list.
     */
    public RealmList<DydPersonData> persons;//人员数据

    public RealmList<DydChangGuanInfoData> ChangGuan;//场馆信息

    public String getFriendid() {
        return realmGet$friendid();
    }

    public void setFriendid(String friendid) {
        realmSet$friendid(friendid);
    }

    @Override
    public RealmList<DydChangGuanInfoData> realmGet$ChangGuan() {
        return ChangGuan;
    }

    @Override
    public String realmGet$ChatName() {
        return ChatName;
    }

    @Override
    public String realmGet$Conversation_id() {
        return Conversation_id;
    }

    @Override
    public String realmGet$EndTime() {
        return EndTime;
    }

    @Override
    public boolean realmGet$IsGroup() {
        return IsGroup;
    }

    @Override
    public int realmGet$MsgCount() {
        return MsgCount;
    }

    @Override
    public String realmGet$Pid() {
        return Pid;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$friendid() {
        return friendid;
    }

    @Override
    public int realmGet$hidden() {
        return hidden;
    }

    @Override
    public String realmGet$iconUrl() {
        return iconUrl;
    }

    @Override
    public boolean realmGet$isTop() {
        return isTop;
    }

    @Override
    public String realmGet$lastMsg() {
        return lastMsg;
    }

    @Override
    public String realmGet$lastMsgDate() {
        return lastMsgDate;
    }

    @Override
    public String realmGet$member_count() {
        return member_count;
    }

    @Override
    public String realmGet$notice() {
        return notice;
    }

    @Override
    public RealmList<DydPersonData> realmGet$persons() {
        return persons;
    }

    @Override
    public String realmGet$session_id() {
        return session_id;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$sortLetters() {
        return sortLetters;
    }

    @Override
    public String realmGet$starTime() {
        return starTime;
    }

    @Override
    public String realmGet$tagName() {
        return tagName;
    }

    @Override
    public String realmGet$venueName() {
        return venueName;
    }

    /**
     * Replaces the whole list reference instead of merging entries, so the previous list is no
     * longer reachable from this object.
     */
    @Override
    public void realmSet$ChangGuan(RealmList<DydChangGuanInfoData> changGuan) {
        ChangGuan = changGuan;
    }

    @Override
    public void realmSet$ChatName(String chatName) {
        ChatName = chatName;
    }

    @Override
    public void realmSet$Conversation_id(String conversation_id) {
        Conversation_id = conversation_id;
    }

    @Override
    public void realmSet$EndTime(String endTime) {
        EndTime = endTime;
    }

    @Override
    public void realmSet$IsGroup(boolean isGroup) {
        IsGroup = isGroup;
    }

    @Override
    public void realmSet$MsgCount(int msgCount) {
        MsgCount = msgCount;
    }

    @Override
    public void realmSet$Pid(String pid) {
        Pid = pid;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$friendid(String friendid) {
        this.friendid = friendid;
    }

    /**
     * Stores any int unchanged; hidden has no enforced range.
     */
    @Override
    public void realmSet$hidden(int hidden) {
        this.hidden = hidden;
    }

    @Override
    public void realmSet$iconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void realmSet$isTop(boolean isTop) {
        this.isTop = isTop;
    }

    @Override
    public void realmSet$lastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    @Override
    public void realmSet$lastMsgDate(String lastMsgDate) {
        this.lastMsgDate = lastMsgDate;
    }

    @Override
    public void realmSet$member_count(String member_count) {
        this.member_count = member_count;
    }

    @Override
    public void realmSet$notice(String notice) {
        this.notice = notice;
    }

    /**
     * Like realmSet$ChangGuan, swaps in the given list as a whole; passing null leaves the field
     * null.
     */
    @Override
    public void realmSet$persons(RealmList<DydPersonData> persons) {
        this.persons = persons;
    }

    @Override
    public void realmSet$session_id(String session_id) {
        this.session_id = session_id;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$sortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public void realmSet$starTime(String starTime) {
        this.starTime = starTime;
    }

    @Override
    public void realmSet$tagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * venueName, like the other string fields, takes null or empty text without checks.
     */
    @Override
    public void realmSet$venueName(String venueName) {
        this.venueName = venueName;
    }
}
