/*
 * Sets the English comments address, button text and form in the constructor, before onCreate
 * reads them.
 */
package com.welvetec.mhbasket;

/**
 * CommentsActivity for the English site.
 */
public class CommentsActivityEng extends CommentsActivity
{
	public CommentsActivityEng()
	{
		address = "http://www.club-news.example/commentsEng.asp?id=%s";
		addText = "Add Comment";
		form = AddCommentActivityEng.class;
	}
}
