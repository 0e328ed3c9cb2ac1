package com.welvetec.mhbasket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 * represents a news entry of the feed
 */
public class NewsEntry
{
	private String title;
	private String subTitle;
	private String author;
	private String postDate;
	private String content;
	private Bitmap icon;
	private String comm;
	private String id;

	/**
	 * Downloads the picture at the icon address; a picture that can't be had is printed and left
	 * out.
	 */
	public NewsEntry(String title, String subTitle, String author, String postDate, String content, String icon, String comm, String id)
	{
		this.title = title;
		this.subTitle = subTitle;
		this.author = author;
		this.postDate = postDate;
		this.content = content;
		this.comm = comm;
		this.id = id;
		try
		{
			this.icon = BitmapFactory.decodeStream(new DefaultHttpClient().execute(new HttpGet(icon)).getEntity().getContent());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getSubTitle()
	{
		return this.subTitle;
	}

	public String getAuthor()
	{
		return this.author;
	}

	public String getPostDate()
	{
		return this.postDate;
	}

	/**
	 * The article page's address.
	 */
	public String getContent()
	{
		return this.content;
	}

	public Bitmap getIcon()
	{
		return this.icon;
	}

	public String getComm()
	{
		return this.comm;
	}

	public String getId()
	{
		return this.id;
	}
}
