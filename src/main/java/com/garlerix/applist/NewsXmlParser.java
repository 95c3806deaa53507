/*
 * Turns a news XML stream into a list holding one AppListResponse. parse configures an
 * XmlPullParser without namespace processing and moves to the root tag. readItems wraps the single
 * result of readNews, which walks the children of a root news element and routes each known tag to
 * a reader. Every reader checks it sits on its start tag, pulls the text through readText and
 * checks it ends on the matching end tag, leaving the parser where readNews's loop expects it;
 * unknown tags go to skip.
 */
package com.garlerix.applist;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @description Class parse the xml files containing the content to be shown in
 * new posts. The xml file structure is composed by several tags without nested items.
 * Each tag has a single content/value which is previously known as iteration of the
 * XmlPullParser will be done in the method readNews.
 * 
 */
public class NewsXmlParser
{
	/**
	 * A null namespace makes every require call check only the event type and tag name.
	 */
	private static final String namespace = null;
	
	/**
	 * The root must itself be the news element, so a successful parse always yields exactly one
	 * item.
	 */
	private List readItems(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		List<AppListResponse> items = new ArrayList<AppListResponse>();
		items.add(readNews(parser));
		return items;
	}
	
	
	/**
	 * Needs the parser on the news start tag, else require throws XmlPullParserException. Scalar
	 * tags keep the value of their last occurrence, and list tags append in document order. Fields
	 * whose tags never appear stay null, while the three lists stay empty.
	 */
	private AppListResponse readNews(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		String version = null; 
		String effect = null; 
		String maxAppVer = null; 
		String minAppVer = null;  
		String topicImage = null;  
		String message = null; 
		String viewLink = null;  
		String link = null; 
		String viewClickAction = null; 
		List<String> suggestedPackages = new ArrayList<String>();
		List<String> suggestedPackagesIcons = new ArrayList<String>();
		List<String> suggestedPackagesNames = new ArrayList<String>();
		
		parser.require(XmlPullParser.START_TAG, namespace, "news");
		// Each reader or skip returns on its child's end tag, so the first end tag reached here is
		// the news close tag, which ends the loop.
		while(parser.next() != XmlPullParser.END_TAG)
		{
			// Whitespace text between child elements arrives as TEXT events and is passed over.
			if( parser.getEventType() != XmlPullParser.START_TAG)
			{
				continue;
			}
			String name = parser.getName();
			if( name.equals("version"))
			{
				version = readVersion(parser);
			}
			else
			if(name.equals("effect") )
			{
				effect = readEffect(parser);
			}
			else
			if(name.equals("maxver"))
			{
				maxAppVer = readMaxVer(parser);
			}
			else
			if(name.equals("minver"))
			{
				minAppVer = readMinVer(parser);
			}
			else
			if(name.equals("topicimg"))
			{
				topicImage = readTopicImage(parser);
			}
			else
			if(name.equals("body"))
			{
				message = readBody(parser);
			}
			else
			if(name.equals("viewlink"))
			{
				viewLink = readViewLink(parser);
			}
			else
			if(name.equals("link"))
			{
				link = readLink(parser);
			}
			else
			if( name.equals("viewclickaction"))
			{
				viewClickAction = readViewClickAction(parser);
			}
			else
			if( name.equals("suggestapps"))
			{
				suggestedPackages.add(readSuggestApps(parser));
			}
			else
			if( name.equals("suggestappicons"))
			{
				suggestedPackagesIcons.add(readSuggestAppIcons(parser));
			}
			else
			if( name.equals("suggestappsname"))
			{
				suggestedPackagesNames.add(readSuggestAppsName(parser));
			}
			else
			if(name.equals("suggestapp1"))
			{
				suggestedPackages.add(readSuggestApp1(parser));
			}
			else
			if(name.equals("suggestapp2"))
			{
				suggestedPackages.add(readSuggestApp2(parser));
			}
			else
			if(name.equals("suggestapp3"))
			{
				suggestedPackages.add(readSuggestApp3(parser));
			}
			else
			if(name.equals("suggestapp4"))
			{
				suggestedPackages.add(readSuggestApp4(parser));
			}
			else
			if(name.equals("suggestappicon1"))
			{
				suggestedPackagesIcons.add(readSuggestAppIcon1(parser));
			}
			else
			if(name.equals("suggestappicon2"))
			{
				suggestedPackagesIcons.add(readSuggestAppIcon2(parser));
			}
			else
			if(name.equals("suggestappicon3"))
			{
				suggestedPackagesIcons.add(readSuggestAppIcon3(parser));
			}
			else
			if(name.equals("suggestappicon4"))
			{
				suggestedPackagesIcons.add(readSuggestAppIcon4(parser));
			}
			else
			{
				// Unrecognised tags are consumed whole, children included, so they cannot end the
				// loop early.
				skip(parser);
			}
		}
		
		return new AppListResponse(version, effect, maxAppVer, minAppVer, topicImage, message, viewLink, link, viewClickAction, suggestedPackages, suggestedPackagesIcons,suggestedPackagesNames);
	}
	
	
	
	/**
	 * Example: for <version>2</version> the reader starts on the version start tag, readText
	 * returns "2" and leaves the parser on the version end tag, which the second require confirms.
	 */
	private String readVersion(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "version");
		String version = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "version");
		return version;
	}
	
	private String readTopicImage(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "topicimg");
		String topic = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "topicimg");
		return topic;
	}
	
	
	/**
	 * The text is not trimmed, so whitespace around it in the feed reaches AppListResponse
	 * unchanged.
	 */
	private String readBody(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "body");
		String body = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "body");
		return body;
	}
	
	/**
	 * ImageLoader hides the action button only when both this value and viewClickAction are blank.
	 */
	private String readLink(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "link");
		String link = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "link");
		return link;
	}
	
	/**
	 * ImageLoader loads this value into its WebView when it is not blank.
	 */
	private String readViewLink(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "viewlink");
		String viewlink = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "viewlink");
		return viewlink;
	}
	
	private String readViewClickAction(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "viewclickaction");
		String viewClickAction = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "viewclickaction");
		return viewClickAction;
	}
	
	private String readSuggestApps(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestapps");
		String suggestApps = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestapps");
		return suggestApps;
	}
	
	/**
	 * Names have no numbered tag form, so this reader alone fills the names list.
	 */
	private String readSuggestAppsName(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestappsname");
		String suggestAppsName = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestappsname");
		return suggestAppsName;
	}
	
	/**
	 * Numbered tags add to the same list as suggestapps in the order met, not by their number;
	 * suggestapp3 before suggestapp1 stores the third first.
	 */
	private String readSuggestApp1(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestapp1");
		String suggestApp1 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestapp1");
		return suggestApp1;
	}
	
	private String readSuggestApp2(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestapp2");
		String suggestApp2 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestapp2");
		return suggestApp2;
	}
	
	private String readSuggestApp3(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestapp3");
		String suggestApp3 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestapp3");
		return suggestApp3;
	}
	
	private String readSuggestApp4(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestapp4");
		String suggestApp4 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestapp4");
		return suggestApp4;
	}
	
	private String readSuggestAppIcons(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestappicons");
		String suggestappicons = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestappicons");
		return suggestappicons;
	}
	
	/**
	 * Icons follow the same rule: suggestappicons and suggestappicon1 to 4 append to one list in
	 * document order, so icon positions match package positions only if the feed lists both in
	 * matching order.
	 */
	private String readSuggestAppIcon1(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestappicon1");
		String suggestAppIcon1 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestappicon1");
		return suggestAppIcon1;
	}
	
	private String readSuggestAppIcon2(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestappicon2");
		String suggestAppIcon2 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestappicon2");
		return suggestAppIcon2;
	}
	
	private String readSuggestAppIcon3(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestappicon3");
		String suggestAppIcon3 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestappicon3");
		return suggestAppIcon3;
	}
	
	private String readSuggestAppIcon4(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "suggestappicon4");
		String suggestAppIcon4 = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "suggestappicon4");
		return suggestAppIcon4;
	}
	
	private String readEffect(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "effect");
		String effect = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "effect");
		return effect;
	}
	
	/**
	 * The version bound is returned as raw text, not parsed as a number.
	 */
	private String readMaxVer(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "maxver");
		String maxVer = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "maxver");
		
		return maxVer;
	}
	private String readMinVer(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, namespace, "minver");
		String minVer = readText(parser);
		parser.require(XmlPullParser.END_TAG, namespace, "minver");
		return minVer;
	}
	
	/**
	 * Advances one event. For <body>Hi</body> it returns "Hi" and nextTag moves onto the body end
	 * tag. For <body></body> the next event is already the end tag, so it returns the initial
	 * result and stays put. With mixed content such as <body>Hi<b>x</b></body>, nextTag stops on
	 * the b start tag and the caller's end-tag require throws.
	 */
	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		String result = "";
		if( parser.next() == XmlPullParser.TEXT)
		{
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}
	
	/**
	 * Counts nesting from the current start tag. For <extra><a/></extra>: start at depth 1, a
	 * opens to 2, a closes to 1, extra closes to 0, so it returns positioned on the extra end tag.
	 * Text events leave the depth unchanged.
	 */
	private void skip(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		if( parser.getEventType() != XmlPullParser.START_TAG)
		{
			throw new IllegalStateException();
		}
		int depth = 1;
		while(depth != 0)
		{
			switch(parser.next())
			{
			case XmlPullParser.START_TAG:
				depth ++;
				break;
				
			case XmlPullParser.END_TAG:
				depth --;
				break;
			}
		}
	}
	
	/**
	 * parse for the feed input stream containted in the feed file indicated by the
	 * url string
	 * @param in input stream containing the XML feed file.
	 * @return List instance with all the items in the feed file. Each list element will have
	 * an AppListResponse instance.
	 */
	@SuppressWarnings("rawtypes")
	public List parse(InputStream in) throws IOException, XmlPullParserException
	{
		try
		{
			// A null encoding lets the parser detect the stream's encoding itself; nextTag skips
			// leading whitespace to land on the root start tag.
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in,null);
			parser.nextTag();
			return readItems(parser);
		} finally
		{
			in.close();
		}
	}
	
	
}
