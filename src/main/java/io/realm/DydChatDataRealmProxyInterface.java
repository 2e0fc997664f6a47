/*
 * Declares the realmGet$ and realmSet$ pairs that Realm uses to read and write a chat record's
 * fields through its proxy. Most fields are Strings, so counts and times such as member_count,
 * lastMsgDate, starTime and EndTime arrive as text. IsGroup and isTop are booleans, and MsgCount,
 * sex and hidden are ints.
 */
package io.realm;

import com.synono.android.chatDB.DydChangGuanInfoData;
import com.synono.android.chatDB.DydPersonData;

public interface DydChatDataRealmProxyInterface {
    public String realmGet$session_id();
    public String realmGet$ChatName();
    public String realmGet$friendid();
    public String realmGet$iconUrl();
    public boolean realmGet$IsGroup();
    public String realmGet$lastMsg();
    public String realmGet$lastMsgDate();
    public boolean realmGet$isTop();
    public int realmGet$MsgCount();
    /**
     * member_count is a String, unlike MsgCount, so it must be parsed before arithmetic.
     */
    public String realmGet$member_count();
    public String realmGet$Pid();
    public String realmGet$sortLetters();
    public int realmGet$sex();
    public String realmGet$category();
    /**
     * On a managed object this returns Realm's live list of linked DydPersonData, so changes to it
     * go through a write transaction.
     */
    public RealmList<DydPersonData> realmGet$persons();
    public int realmGet$hidden();
    public String realmGet$Conversation_id();
    /**
     * Links a chat to any number of DydChangGuanInfoData records, just as persons links
     * DydPersonData.
     */
    public RealmList<DydChangGuanInfoData> realmGet$ChangGuan();
    public String realmGet$venueName();
    public String realmGet$starTime();
    public String realmGet$EndTime();
    public String realmGet$tagName();
    public String realmGet$notice();
    public void realmSet$session_id(String value);
    public void realmSet$ChatName(String value);
    public void realmSet$friendid(String value);
    public void realmSet$iconUrl(String value);
    public void realmSet$IsGroup(boolean value);
    public void realmSet$lastMsg(String value);
    public void realmSet$lastMsgDate(String value);
    public void realmSet$isTop(boolean value);
    public void realmSet$MsgCount(int value);
    public void realmSet$member_count(String value);
    public void realmSet$Pid(String value);
    public void realmSet$sortLetters(String value);
    public void realmSet$sex(int value);
    public void realmSet$category(String value);
    public void realmSet$persons(RealmList<DydPersonData> value);
    public void realmSet$hidden(int value);
    public void realmSet$Conversation_id(String value);
    public void realmSet$ChangGuan(RealmList<DydChangGuanInfoData> value);
    public void realmSet$venueName(String value);
    public void realmSet$starTime(String value);
    public void realmSet$EndTime(String value);
    public void realmSet$tagName(String value);
    public void realmSet$notice(String value);
}
