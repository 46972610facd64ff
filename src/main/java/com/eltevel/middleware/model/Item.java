package com.eltevel.middleware.model;

import java.io.Serializable;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Serializable bean for one item row. toString lists every bean property through BeanUtils, so
 * each new field needs a getter for it to appear there.
 */
public class Item implements Serializable
{

	
	 /**
	  * Primitive fields default to 0 or false, so an unset numeric or flag value cannot be told
	  * apart from a real zero or false.
	  */
	 private int status;
	 private int itemID;
	 /**
	  * Exposed as getShowMe rather than isShowMe; bean introspection accepts either form for a
	  * boolean, so the property is still named showMe.
	  */
	 private boolean showMe;
	 private int ownerID;
	 private String ownerName;
	 private String mediaType;
	 private int dlCost;
	 private String title;
	 /**
	  * Held as long because byte counts can exceed the int range; flvTotalBytes is a long for the
	  * same reason.
	  */
	 private long size;
	 private String link;
	 private String playLink;
	 private String picurl;
	 private String itemSource;
	 private int authorID;
	 private String comments;
	 private int channelID;
	 /**
	  * Dates and times are kept as strings exactly as supplied, with no parsing or format check
	  * here.
	  */
	 private String pubDate;
	 private String updateTime;
	 private String checker;
	 private String checkTime;
	 private int procFlag;
	 private int totalTime;
	 private String uploadIp;
	 private String code;
	 private int activeClass;
	 private String createDatetime;
	 private long flvTotalBytes;
	 private String subDt;
	 private String md5;
	 private String tags;
	 private String flvcode;
	 private int tudouliteSourceId;
	 private int tudouliteSubchannel;
	 /**
	  * shareEnable and downloadEnable use get-style accessors, so their property names stay
	  * shareEnable and downloadEnable.
	  */
	 private boolean shareEnable;
	 private boolean downloadEnable;
	 private boolean originalCreated;
	 private boolean isChecked;
	 private int playTimes;
     
    
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @return the itemID
	 */
	public int getItemID() {
		return itemID;
	}
	/**
	 * @return the showMe
	 */
	public boolean getShowMe() {
		return showMe;
	}
	/**
	 * @return the ownerID
	 */
	public int getOwnerID() {
		return ownerID;
	}
	/**
	 * @return the mediaType
	 */
	public String getMediaType() {
		return mediaType;
	}
	/**
	 * @return the dlCost
	 */
	public int getDlCost() {
		return dlCost;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the size
	 */
	public long getSize() {
		return size;
	}
	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}
	/**
	 * @return the playLink
	 */
	public String getPlayLink() {
		return playLink;
	}
	/**
	 * @return the picurl
	 */
	public String getPicurl() {
		return picurl;
	}
	/**
	 * @return the itemSource
	 */
	public String getItemSource() {
		return itemSource;
	}
	/**
	 * @return the authorID
	 */
	public int getAuthorID() {
		return authorID;
	}
	/**
	 * @return the comments
	 */
	public String getComments() {
		return comments;
	}
	/**
	 * @return the channelID
	 */
	public int getChannelID() {
		return channelID;
	}
	/**
	 * @return the pubDate
	 */
	public String getPubDate() {
		return pubDate;
	}
	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}
	/**
	 * @return the checker
	 */
	public String getChecker() {
		return checker;
	}
	/**
	 * @return the checkTime
	 */
	public String getCheckTime() {
		return checkTime;
	}
	/**
	 * @return the procFlag
	 */
	public int getProcFlag() {
		return procFlag;
	}
	/**
	 * @return the totalTime
	 */
	public int getTotalTime() {
		return totalTime;
	}
	/**
	 * @return the uploadIp
	 */
	public String getUploadIp() {
		return uploadIp;
	}
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @return the activeClass
	 */
	public int getActiveClass() {
		return activeClass;
	}
	/**
	 * @return the createDatetime
	 */
	public String getCreateDatetime() {
		return createDatetime;
	}
	/**
	 * @return the flvTotalBytes
	 */
	public long getFlvTotalBytes() {
		return flvTotalBytes;
	}
	/**
	 * @return the subDt
	 */
	public String getSubDt() {
		return subDt;
	}
	/**
	 * @return the md5
	 */
	public String getMd5() {
		return md5;
	}
	/**
	 * @return the tags
	 */
	public String getTags() {
		return tags;
	}
	/**
	 * @return the flvcode
	 */
	public String getFlvcode() {
		return flvcode;
	}
	/**
	 * @return the tudouliteSourceId
	 */
	public int getTudouliteSourceId() {
		return tudouliteSourceId;
	}
	/**
	 * @return the tudouliteSubchannel
	 */
	public int getTudouliteSubchannel() {
		return tudouliteSubchannel;
	}
	/**
	 * @return the shareEnable
	 */
	public boolean getShareEnable() {
		return shareEnable;
	}
	/**
	 * @return the downloadEnable
	 */
	public boolean getDownloadEnable() {
		return downloadEnable;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @param itemID the itemID to set
	 */
	public void setItemID(int itemID) {
		this.itemID = itemID;
	}
	/**
	 * @param showMe the showMe to set
	 */
	public void setShowMe(boolean showMe) {
		this.showMe = showMe;
	}
	/**
	 * @param ownerID the ownerID to set
	 */
	public void setOwnerID(int ownerID) {
		this.ownerID = ownerID;
	}
	/**
	 * @param mediaType the mediaType to set
	 */
	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
	/**
	 * @param dlCost the dlCost to set
	 */
	public void setDlCost(int dlCost) {
		this.dlCost = dlCost;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(long size) {
		this.size = size;
	}
	/**
	 * @param link the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}
	/**
	 * @param playLink the playLink to set
	 */
	public void setPlayLink(String playLink) {
		this.playLink = playLink;
	}
	/**
	 * @param picurl the picurl to set
	 */
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	/**
	 * @param itemSource the itemSource to set
	 */
	public void setItemSource(String itemSource) {
		this.itemSource = itemSource;
	}
	/**
	 * @param authorID the authorID to set
	 */
	public void setAuthorID(int authorID) {
		this.authorID = authorID;
	}
	/**
	 * @param comments the comments to set
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}
	/**
	 * @param channelID the channelID to set
	 */
	public void setChannelID(int channelID) {
		this.channelID = channelID;
	}
	/**
	 * @param pubDate the pubDate to set
	 */
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * @param checker the checker to set
	 */
	public void setChecker(String checker) {
		this.checker = checker;
	}
	/**
	 * @param checkTime the checkTime to set
	 */
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	/**
	 * @param procFlag the procFlag to set
	 */
	public void setProcFlag(int procFlag) {
		this.procFlag = procFlag;
	}
	/**
	 * @param totalTime the totalTime to set
	 */
	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}
	/**
	 * @param uploadIp the uploadIp to set
	 */
	public void setUploadIp(String uploadIp) {
		this.uploadIp = uploadIp;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @param activeClass the activeClass to set
	 */
	public void setActiveClass(int activeClass) {
		this.activeClass = activeClass;
	}
	/**
	 * @param createDatetime the createDatetime to set
	 */
	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}
	/**
	 * @param flvTotalBytes the flvTotalBytes to set
	 */
	public void setFlvTotalBytes(long flvTotalBytes) {
		this.flvTotalBytes = flvTotalBytes;
	}
	/**
	 * @param subDt the subDt to set
	 */
	public void setSubDt(String subDt) {
		this.subDt = subDt;
	}
	/**
	 * @param md5 the md5 to set
	 */
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	/**
	 * @param tags the tags to set
	 */
	public void setTags(String tags) {
		this.tags = tags;
	}
	/**
	 * @param flvcode the flvcode to set
	 */
	public void setFlvcode(String flvcode) {
		this.flvcode = flvcode;
	}
	/**
	 * @param tudouliteSourceId the tudouliteSourceId to set
	 */
	public void setTudouliteSourceId(int tudouliteSourceId) {
		this.tudouliteSourceId = tudouliteSourceId;
	}
	/**
	 * @param tudouliteSubchannel the tudouliteSubchannel to set
	 */
	public void setTudouliteSubchannel(int tudouliteSubchannel) {
		this.tudouliteSubchannel = tudouliteSubchannel;
	}
	/**
	 * @param shareEnable the shareEnable to set
	 */
	public void setShareEnable(boolean shareEnable) {
		this.shareEnable = shareEnable;
	}
	/**
	 * @param downloadEnable the downloadEnable to set
	 */
	public void setDownloadEnable(boolean downloadEnable) {
		this.downloadEnable = downloadEnable;
	}
	
	
	/**
	 * Builds the text from BeanUtils.describe, which maps each readable property name to its
	 * string value, including a class entry.
	 */
	@Override
	public String toString()
	{
		 // Any reflection failure is caught, printed to standard error and returned as text, so
		 // toString never throws.
		 try
 		{
 			return BeanUtils.describe(this).toString();
 		}
 		catch(Exception e)
        {
 		  e.printStackTrace(System.err);
 		  return e.toString();
 		}
		
	}
	public boolean isOriginalCreated() {
		return originalCreated;
	}
	public void setOriginalCreated(boolean originalCreated) {
		this.originalCreated = originalCreated;
	}
	/**
	 * Field isChecked is read through isChecked/setChecked, so its bean property is named checked,
	 * not isChecked.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * playTimes sits here as well as in ItemStat; this class does not keep the two in step.
	 */
	public int getPlayTimes() {
		return playTimes;
	}
	public void setPlayTimes(int playTimes) {
		this.playTimes = playTimes;
	}
	/**
	 * ownerName is set beside ownerID and is not derived from it here.
	 */
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}


}
