package com.welvetec.mhbasket;

import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide instance holds the fetched list and the entry chosen for the article screen.
 */
public class currData {

	private NewsEntry e = null;
	private List<NewsEntry> entries = new ArrayList<NewsEntry>();
	private Boolean Eng;
	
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
	   return e;
	}

	public ArrayList<NewsEntry> getEntries() {
	   return (ArrayList<NewsEntry>) entries;
	}

	/**
	 * This replaces the list rather than emptying it, so a reference obtained earlier keeps the
	 * old entries.
	 */
	public void clearEntries() {
	   entries = new ArrayList<NewsEntry>();
	}
	
	public void setEntry(NewsEntry e) {
	    this.e = e;
	}

	public void setEng(Boolean bol) {
	    this.Eng = bol;
	}
	
	/**
	 * Returns null until setEng is called.
	 */
	public Boolean isEng() {
	    return this.Eng;
	}

}
