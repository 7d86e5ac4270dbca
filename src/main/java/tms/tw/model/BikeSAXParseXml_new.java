/*
 * Two static entry points parse a stream filtered by line style. readXML uses
 * BikeSAXContentHandler_new and readXML_LatLng uses BikeSAXContentHandler_LatLng, and each passes
 * Type as the style to match. Type is first stored in the static LineStyle field, which is shared
 * by every call and thread, and is then read back for the handler.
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
public class BikeSAXParseXml_new{
	ArrayList<HashMap<Integer, Object>> RoadColors = new ArrayList<HashMap<Integer, Object>>();
	static String LineStyle;
	public static ArrayList<HashMap<Integer, Object>> readXML(InputStream inStream,String Type) throws Exception{	
		// The handler takes the style through its constructor, so LineStyle holds only the Type of
		// the latest call.
		LineStyle=Type;
		//生成一個SAXParserFactory
		SAXParserFactory factory = SAXParserFactory.newInstance();
		//從factory中獲取SAXParser
		SAXParser saxParse = factory.newSAXParser();				
		BikeSAXContentHandler_new handler = new BikeSAXContentHandler_new(LineStyle);
		saxParse.parse(inStream,handler);
		// As in BikeSAXParseXml, the stream is closed only when parsing completes without an
		// exception.
		inStream.close();
		return handler.getData();
	}	
	public static ArrayList<HashMap<Integer, Object>> readXML_LatLng(InputStream inStream,String Type) throws Exception{	
		LineStyle=Type;
		//生成一個SAXParserFactory
		SAXParserFactory factory = SAXParserFactory.newInstance();
		//從factory中獲取SAXParser
		SAXParser saxParse = factory.newSAXParser();				
		// The steps are the same as in readXML, but with the LatLng handler; whatever its getData
		// returns is passed back unchanged.
		BikeSAXContentHandler_LatLng handler = new BikeSAXContentHandler_LatLng(LineStyle);
		saxParse.parse(inStream,handler);
		inStream.close();
		return handler.getData();
	}	
}
