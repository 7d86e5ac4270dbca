/*
 * Collects coordinates like BikeSAXContentHandler, but only for a coordinates element that follows
 * a styleUrl whose trimmed text equals LineStyle exactly. The end of a matching styleUrl sets
 * isCatchTag. A coordinates start tag opens a map only while the flag is set. Its end tag stores
 * the points under key 3 and clears the flag, so each match admits just the next coordinates
 * element.
 */
package tms.tw.model;

import com.google.android.maps.GeoPoint;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BikeSAXContentHandler_new extends DefaultHandler{
	
	private ArrayList<HashMap<Integer, Object>> RoadInfos;
	private HashMap<Integer, Object> updateRoadInfo;
	private StringBuffer buffer = new StringBuffer();
	String LineStyle;
	private boolean isCatchTag=false;
	
	public BikeSAXContentHandler_new(String LineStyle){
		this.LineStyle=LineStyle;
	}
	
	public ArrayList<HashMap<Integer, Object>> getData(){
		return RoadInfos;
	}
	
	// external entities are never loaded
	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException{
		return new InputSource(new StringReader(""));
	}
	
	@Override
	public void startDocument() throws SAXException{
		RoadInfos = new ArrayList<HashMap<Integer, Object>>();
		
	}
		
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException{
		buffer.append(ch, start, length);		
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{		
		// A coordinates element seen before any matching styleUrl gets no map, so its end tag
		// skips it.
		if(localName.equals("coordinates") && isCatchTag)				
			updateRoadInfo = new HashMap<Integer, Object>();
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException{
		if(localName.equals("styleUrl")){
			String str=buffer.toString().trim();
			// The comparison is exact after trimming: with LineStyle "#line1", the text " #line1 "
			// matches but "#Line1" does not.
			if(str.equals(LineStyle)){				
				isCatchTag=true;
			}					
		}		
		
		if("coordinates".equals(localName) && updateRoadInfo != null){
			if(isCatchTag){			
				String[] line = buffer.toString().trim().split("\\s+");
				ArrayList<GeoPoint> tps = new ArrayList<GeoPoint>();				
				for(int i=0; i < line.length; i++){
					String []tmp = line[i].split(",");
					// As in BikeSAXContentHandler, part 1 becomes latitude and part 0 longitude,
					// both in truncated microdegrees.
					tps.add(new GeoPoint((int)(Double.parseDouble(tmp[1])*1E6) , (int)(Double.parseDouble(tmp[0])*1E6)));
				}				
				updateRoadInfo.put(3, tps.toArray(new GeoPoint[tps.size()]));
				
				RoadInfos.add(updateRoadInfo);
				updateRoadInfo = null;
				// Resetting the flag means the next coordinates element is kept only after another
				// matching styleUrl.
				isCatchTag = false;
			}	
		}
        // The buffer is cleared at every end tag, including styleUrl, so each element's text is
        // read on its own.
        buffer.setLength(0);
  	}
}
