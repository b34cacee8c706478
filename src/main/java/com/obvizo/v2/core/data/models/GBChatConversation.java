/*
 * Models one chat conversation parsed from a server JSON object: the other participant, the last
 * message, a read marker, and whether that last message is still unread. The JSON constructor
 * works out the read flag once, and setAsRead and refreshLastReadByUserId change it later.
 * Instances pass through a Parcel without the attached user, and compareTo sorts blacklisted
 * conversations after the others and the rest newest first.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GBChatConversation implements Parcelable,Serializable,Comparable<GBChatConversation>{
	private static final long serialVersionUID = 7705796849272755421L;
	private static final String TAG = GBChatConversation.class.getSimpleName();
	
	private String mOtherUser;
	/**
	 * -1 means no read marker was found, and the unread checks treat it as nothing read yet.
	 */
	private int mLastIdRead = -1; 
	private int mId;
	private GBChatMessage mLastMessage;
	private boolean mIsBlackListed;
	private boolean mIsRead = true;
    private GBUserChat mUser=null;

	
	
    /**
     * Reads fields in the same order writeToParcel writes them, so the two must change together;
     * mUser is not parceled and comes back null.
     */
    protected GBChatConversation(Parcel in) {
        mOtherUser = in.readString();
        mLastIdRead = in.readInt();
        mId = in.readInt();
        mLastMessage = in.readParcelable(GBChatMessage.class.getClassLoader());
        mIsBlackListed = in.readByte() != 0;
        mIsRead = in.readByte() != 0;
    }

    public static final Creator<GBChatConversation> CREATOR = new Creator<GBChatConversation>() {
        @Override
        public GBChatConversation createFromParcel(Parcel in) {
            return new GBChatConversation(in);
        }

        @Override
        public GBChatConversation[] newArray(int size) {
            return new GBChatConversation[size];
        }
    };

    public GBChatConversation (JSONObject objLst){
    	mOtherUser = objLst.optString("other_user",null);
    	
    	// Any key other than the other user and "hide_for" is taken as our own marker; if several
    	// such keys exist, the last one iterated wins.
    	JSONObject lastReadObj = objLst.optJSONObject("last-readed");
    	if(lastReadObj!=null){
    		Iterator<String> iterator = lastReadObj.keys();
			while (iterator.hasNext()){
				String nextKey = iterator.next();
				if(!nextKey.equalsIgnoreCase(mOtherUser) && !nextKey.equalsIgnoreCase("hide_for"))
					mLastIdRead = lastReadObj.optInt(nextKey,-1);
			}
    	}
    	
    	mId = objLst.optInt("itemId");
    	try {
			// A null last_message becomes an empty object, so a message object still exists; on
			// JSONException mLastMessage stays null and mIsRead stays true.
			mLastMessage = new GBChatMessage(objLst.isNull("last_message") ? new JSONObject() : objLst.getJSONObject("last_message"), mOtherUser);
			// Unread only if the other user sent the last message and its id is above the marker,
			// e.g. marker 40 with message 42 is unread, while marker 42 is read.
			mIsRead = !(mOtherUser!=null&&mOtherUser.equalsIgnoreCase(mLastMessage.getFrom())&&(mLastIdRead==-1||mLastIdRead<mLastMessage.getMsgID()));
		} catch (JSONException e) {
			GBLog.e(TAG, "problem on gettting last message of conversation",e);
		}
    	
    }
	
    
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOtherUser);
        dest.writeInt(mLastIdRead);
        dest.writeInt(mId);
        dest.writeParcelable(mLastMessage, flags);
        dest.writeByte((byte) (mIsBlackListed ? 1 : 0));
        dest.writeByte((byte) (mIsRead ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isLastMessageRead (){
    	return mIsRead;
    }
	

	public void refreshLastReadByUserId(int userId){
		// Compares the argument, not the message id, with the marker; it needs mOtherUser and
		// mLastMessage to be non-null.
		mIsRead = !(mOtherUser.equalsIgnoreCase(mLastMessage.getFrom())&&(mLastIdRead==-1||mLastIdRead<userId));
	}
	
	public void setAsRead(){
		mLastIdRead = mLastMessage.getMsgID();
		mIsRead = true;
	}
	
	public int getId() {
		return mId;
	}

	public String getOtherUserId() {
		return mOtherUser;
	}

	public GBChatMessage getLastMessage() {
		return mLastMessage;
	}
	
	public boolean isBlacklisted(){
		return mIsBlackListed;
	}
	
	public void setBlacklisted(boolean isBlacklisted){
		mIsBlackListed = isBlacklisted;
	}

	@Override
	public int compareTo(GBChatConversation another) {
		// false sorts before true, so blacklisted entries go last; two blacklisted entries compare
		// equal.
		if(another.isBlacklisted()||mIsBlackListed){
			return Boolean.valueOf(mIsBlackListed).compareTo(another.isBlacklisted());
		} else if(another.getLastMessage().getDate()!=null&&mLastMessage.getDate()!=null){
			// Ties on date fall back to a descending message id.
			if(another.getLastMessage().getDate().equals(mLastMessage.getDate()))
				return NumberUtils.compare(another.getLastMessage().getMsgID(), mLastMessage.getMsgID());
			else
				return another.getLastMessage().getDate().compareTo(mLastMessage.getDate());
		} else {
			return NumberUtils.compare(another.getLastMessage().getMsgID(), mLastMessage.getMsgID());
		}
	}
	
	/**
	 * @return the user
	 */
	public GBUserChat getOtherUser() {
		// Only setUser fills this; it is null after JSON or Parcel construction.
		return mUser;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(GBUserChat user) {
		this.mUser = user;
	}


}
