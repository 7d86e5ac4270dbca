/*
 * Collects every coordinates element of a KML-style XML document as a point array. Text builds up
 * in buffer through characters and is cleared at each end tag, so at a coordinates end tag the
 * buffer holds only that element's text. Each element yields one map whose key 3 holds a GeoPoint
 * array. startDocument creates the list, so getData returns null until a parse has begun.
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

public class BikeSAXContentHandler extends DefaultHandler{
	
	private ArrayList<HashMap<Integer, Object>> RoadInfos;
	private HashMap<Integer, Object> updateRoadInfo;
	private StringBuffer buffer = new StringBuffer();
	private String preTag;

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
		if("coordinates".equals(localName)){
			// Each coordinates start tag opens a fresh map for that element's points.
			updateRoadInfo = new HashMap<Integer, Object>();
		}
		
		preTag = localName;
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException{
		if("coordinates".equals(localName) && updateRoadInfo != null){			
			// The text holds "lon,lat" tuples separated by whitespace. Index 1 is latitude and
			// index 0 is longitude, scaled to microdegrees. For example, "121.5,25.04" becomes
			// GeoPoint(25040000, 121500000), and the int cast truncates.
			String[] line = buffer.toString().trim().split("\\s+");
			ArrayList<GeoPoint> tps = new ArrayList<GeoPoint>();
			
			for(int i=0; i < line.length; i++){
				String []tmp = line[i].split(",");
				// A tuple with fewer than two comma-separated parts throws, which aborts the whole
				// parse; a third part is ignored.
				tps.add(new GeoPoint((int)(Double.parseDouble(tmp[1])*1E6) , (int)(Double.parseDouble(tmp[0])*1E6)));
			}			
			
			// Key 3 is the only key set, and the list receives one map per coordinates element.
			updateRoadInfo.put(3, tps.toArray(new GeoPoint[tps.size()]));
			RoadInfos.add(updateRoadInfo);
			updateRoadInfo = null;
		}

        preTag = null;
        // Clearing at every end tag keeps text from earlier elements out of the next coordinates
        // value.
        buffer.setLength(0);
  	}
}
