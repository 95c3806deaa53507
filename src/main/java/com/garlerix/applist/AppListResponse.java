package com.garlerix.applist;

import java.util.List;

/**
 * @description One news item of the feed, as NewsXmlParser reads it. Values keep
 * the newlines that wrap them in the feed.
 */
public class AppListResponse
{
	public String newsId;
	// "ALL" or "FREE" for this app
	public String targetPackages;
	public String maxVersionCode;
	public String minVersionCode;
	public String topicImage;
	public String body;
	public String viewLink;
	public String link;
	public String viewClickAction;
	public List<String> suggestedApps;
	public List<String> suggestedAppIcons;
	public List<String> suggestedAppNames;

	public AppListResponse(String version, String effect, String maxver, String minver, String topicimg, String body,
			String viewlink, String link, String viewclickaction, List<String> apps, List<String> icons, List<String> names)
	{
		newsId = version;
		targetPackages = effect;
		maxVersionCode = maxver;
		minVersionCode = minver;
		topicImage = topicimg;
		this.body = body;
		viewLink = viewlink;
		this.link = link;
		viewClickAction = viewclickaction;
		suggestedApps = apps;
		suggestedAppIcons = icons;
		suggestedAppNames = names;
	}
}
