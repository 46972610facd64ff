/*
 * Holds per-item counters (plays, favourites, digs, remarks, scores) and an average score as a
 * serializable bean keyed by item id, and toString renders every readable bean property through
 * BeanUtils.
 */
package com.eltevel.middleware.model;

import java.io.Serializable;

import org.apache.commons.beanutils.BeanUtils;

public class ItemStat  implements Serializable
{
	private int itemId;
	private int playTimes;
	private int favorTimes;
	private int digTimes;
	private int remarkTimes;
	private int scoreTimes;
	private float averageScore;

	
	
	@Override
	public String toString()
	{
		 // BeanUtils.describe builds a map of property names to string values from the public
		 // getters, so a new field appears here only once it has a getter.
		 try
 		{
 			return BeanUtils.describe(this).toString();
 		}
 		catch(Exception e)
        {
 		  // A reflection failure is printed to standard error and the exception's text is returned
 		  // instead, so toString itself does not throw.
 		  e.printStackTrace(System.err);
 		  return e.toString();
 		}
		
	}
	
	
	public float getAverageScore() {
		return averageScore;
	}
	
	public void setAverageScore(float averageScore) {
		this.averageScore = averageScore;
	}
	
	public int getDigTimes() {
		return digTimes;
	}
	
	public void setDigTimes(int digTimes) {
		this.digTimes = digTimes;
	}
	
	public int getFavorTimes() {
		return favorTimes;
	}
	
	public void setFavorTimes(int favorTimes) {
		this.favorTimes = favorTimes;
	}
	
	public int getItemId() {
		return itemId;
	}
	
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	public int getPlayTimes() {
		return playTimes;
	}
	
	public void setPlayTimes(int playTimes) {
		this.playTimes = playTimes;
	}
	
	public int getRemarkTimes() {
		return remarkTimes;
	}
	
	public void setRemarkTimes(int remarkTimes) {
		this.remarkTimes = remarkTimes;
	}
	
	public int getScoreTimes() {
		return scoreTimes;
	}
	
	public void setScoreTimes(int scoreTimes) {
		this.scoreTimes = scoreTimes;
	}


	


}
