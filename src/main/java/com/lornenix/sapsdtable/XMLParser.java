/*
 * Turns an XML string into a DOM and reads the text of named elements from it; getDomElement
 * returns null on any failure, so a caller must check for null before passing elements to
 * getValue.
 */
package com.lornenix.sapsdtable;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses the raw XML resources that SplashScreen unpacks.
 */
public class XMLParser {

	/** The DOM of the given XML text, or null when it does not parse. */
	public Document getDomElement(String xml) {
		try {
			// The default factory is neither namespace-aware nor validating.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (ParserConfigurationException | SAXException | IOException e) {
			Log.e("XMLParser", "XML does not parse", e);
		}
		return null;
	}

	/** The text of item's first element named tag, or "" when it has none. */
	public String getValue(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		// getElementsByTagName searches every descendant in document order, not just the direct
		// children, so a nested element with the same name can match.
		return n.getLength() > 0 ? n.item(0).getTextContent() : "";
	}
}
