/*
 * Serializable bus record holding the rid, nameCht and nameEng strings.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.vo.bus;

import java.io.Serializable;

public class BusInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The fields are public, so code can set them directly and skip the setters.
	 */
	public String rid;
	public String nameCht;
	public String nameEng;

	public String getNameCht() {
		return nameCht;
	}

	public void setNameCht(String nameCht) {
		this.nameCht = nameCht;
	}

	public String getNameEng() {
		return nameEng;
	}

	public void setNameEng(String nameEng) {
		this.nameEng = nameEng;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

}
