/*
 * Holds state shared across screens: the article list that fetch tasks fill, the entry picked for
 * the article screen and the English flag. getInstance creates the single instance on its first
 * call.
 */
package com.welvetec.mhbasket;

import java.util.ArrayList;

public class currData {

	private NewsEntry entry = null;
	private ArrayList<NewsEntry> entries = new ArrayList<NewsEntry>();
	private Boolean eng;
	
	private static currData  instance = null;
	   
	
	private currData() {
	      		
		entries = new ArrayList<NewsEntry>();
	   
	}
	
	public static currData getInstance() {
	        
		if(instance == null) {
	         instance = new currData();
	      }
	  
		return instance;
	
	}
   
	
	public NewsEntry getEntry() {
	   return entry;
	}

	public ArrayList<NewsEntry> getEntries() {
	   return entries;
	}

	/**
	 * A new list replaces the old one rather than emptying it, so a task still holding the
	 * previous list keeps filling only that one.
	 */
	public void clearEntries() {
	   entries = new ArrayList<NewsEntry>();
	}
	
	public void setEntry(NewsEntry entry) {
	    this.entry = entry;
	}

	public void setEng(Boolean eng) {
	    this.eng = eng;
	}
	
	public Boolean isEng() {
	    return this.eng;
	}

}
