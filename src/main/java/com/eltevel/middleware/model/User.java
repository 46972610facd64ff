/*
 * Plain data holder for one user: values go in through the setters and come out through the
 * getters, and Serializable lets instances be written out as bytes.
 */
package com.eltevel.middleware.model;

import java.io.Serializable;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Serializable bean for one user row. toString renders all properties through BeanUtils.
 */
public class User  implements Serializable
{
	
	private int userID;
	private String username;
	private String nickname;
	private String email;
	private String userPic;
	private int areaId;
	private boolean director;
	
	public int getUserID() {
		return userID;
	}
	
	public String getUsername() {
		return username;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getUserPic() {
		return userPic;
	}
	
	public int getAreaId() {
		return areaId;
	}
	
	public boolean isDirector() {
		return director;
	}
	
	public void setUserID(int userID) {
		this.userID = userID;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}
	
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	
	public void setDirector(boolean director) {
		this.director = director;
	}
	
	/**
	 * BeanUtils.describe finds the properties through the getters, including isDirector for the
	 * boolean, so the text holds each readable property and leaves out any field without a getter.
	 */
	@Override
	public String toString() 
	{
		try
		{
			return BeanUtils.describe(this).toString();
		}
		catch(Exception e)
        {
		  // When describe fails, the stack trace goes to standard error and the exception text is
		  // returned instead, so toString itself does not throw.
		  e.printStackTrace(System.err);
		  return e.toString();
		}
	}
}
