/*
 * Parses a whole XML stream with a default SAX parser and BikeSAXContentHandler, closes the
 * stream, and returns the handler's list of point maps.
 */
package tms.tw.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/*
 * 使用SAX分析XML
 * */
public class BikeSAXParseXml{
	ArrayList<HashMap<Integer, Object>> RoadColors = new ArrayList<HashMap<Integer, Object>>();

	public static ArrayList<HashMap<Integer, Object>> readXML(InputStream inStream) throws Exception{	
		//生成一個SAXParserFactory
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		//從factory中獲取SAXParser
		SAXParser saxParse = factory.newSAXParser();
		
		BikeSAXContentHandler handler = new BikeSAXContentHandler();
		saxParse.parse(inStream,handler);
		// The stream is closed only after a successful parse; if parse throws, the exception
		// reaches the caller first.
		inStream.close();		
		
		return handler.getData();
	}	
}
