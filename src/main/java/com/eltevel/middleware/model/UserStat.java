/*
 * Carries per-user counts (programs, favourites, friends, groups, orders, messages, diaries,
 * comments, and weekly comment and favourite figures) as a serializable bean with plain getters
 * and setters. No setter checks its value, so negative counts are stored as given, and toString
 * reports all readable properties through BeanUtils.
 */
package com.eltevel.middleware.model;

import java.io.Serializable;

import org.apache.commons.beanutils.BeanUtils;

public class UserStat  implements Serializable
{
	
	/**
	 * Identifies the user these counts belong to; it stays 0 until setUserId is called.
	 */
	private int userId;
	private int programAmount;
	private int favorAmount;
	private int friendAmount;
	private int groupAmount;
	private int orderAmount;
	private int byOrderAmount;
	private int leaveWordAmount;
    private int diaryAmount;
	private int commentAmount;
	/**
	 * The two weekly counts are stored separately from commentAmount and favorAmount, and nothing
	 * here derives one from the other.
	 */
	private int commentWeeklyAmount;
	private int favorWeeklyAmount;
	
	
	
	
	public int getUserId() {
		return userId;
	}
	
	public int getProgramAmount() {
		return programAmount;
	}
	
	public int getFavorAmount() {
		return favorAmount;
	}
	public int getFriendAmount() {
		return friendAmount;
	}
	
	public int getGroupAmount() {
		return groupAmount;
	}
	
	public int getOrderAmount() {
		return orderAmount;
	}
	
	public int getByOrderAmount() {
		return byOrderAmount;
	}
	
	public int getLeaveWordAmount() {
		return leaveWordAmount;
	}
	
	public int getDiaryAmount() {
		return diaryAmount;
	}
	
	public int getCommentAmount() {
		return commentAmount;
	}
	
	public int getCommentWeeklyAmount() {
		return commentWeeklyAmount;
	}
	
	public int getFavorWeeklyAmount() {
		return favorWeeklyAmount;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public void setProgramAmount(int programAmount) {
		this.programAmount = programAmount;
	}
	
	public void setFavorAmount(int favorAmount) {
		this.favorAmount = favorAmount;
	}
	
	public void setFriendAmount(int friendAmount) {
		this.friendAmount = friendAmount;
	}
	
	public void setGroupAmount(int groupAmount) {
		this.groupAmount = groupAmount;
	}
	
	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}
	
	public void setByOrderAmount(int byOrderAmount) {
		this.byOrderAmount = byOrderAmount;
	}
	
	public void setLeaveWordAmount(int leaveWordAmount) {
		this.leaveWordAmount = leaveWordAmount;
	}
	
	public void setDiaryAmount(int diaryAmount) {
		this.diaryAmount = diaryAmount;
	}
	
	public void setCommentAmount(int commentAmount) {
		this.commentAmount = commentAmount;
	}
	
	public void setCommentWeeklyAmount(int commentWeeklyAmount) {
		this.commentWeeklyAmount = commentWeeklyAmount;
	}
	
	public void setFavorWeeklyAmount(int favorWeeklyAmount) {
		this.favorWeeklyAmount = favorWeeklyAmount;
	}
	
	@Override
	public String toString() 
	{
		// If describe fails through reflection, the stack trace goes to standard error and the
		// exception text becomes the result, so printing or logging a UserStat never throws from
		// here.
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
}
