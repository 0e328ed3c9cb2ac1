/*
 * Holds one comment's title, content, author and date, with no setters after construction.
 */
package com.welvetec.mhbasket;

/*
 * represents a comment
 */
public class Comment
{
	private String title;
	private String content;
	private String from;
	private String date;

	public Comment(String title, String content, String from, String date)
	{
		this.title = title;
		this.content = content;
		this.from = from;
		this.date = date;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getContent()
	{
		return this.content;
	}

	public String getFrom()
	{
		// Joins author and date for display, e.g. author Guest and date d give Guest | d.
		return String.format("%s | %s", this.from, this.date);
	}
}
