/*
 * Turns an input stream into a DOM Document and closes the stream whether parsing succeeds or
 * throws. getValue reads the trimmed text of a named element.
 */
package com.valbefen.org.in;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the office-bearer xml files.
 */
public class XMLDomParser {

	public Document getDocument(InputStream in) throws Exception {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	/**
	 * The text of the first child element named tag, or "" when there is none.
	 */
	public String getValue(Element item, String tag) {
		// getElementsByTagName searches all descendants in document order, so a deeper element
		// with the same name can be the one returned.
		NodeList nodes = item.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return "";
		}
		return nodes.item(0).getTextContent().trim();
	}
}
