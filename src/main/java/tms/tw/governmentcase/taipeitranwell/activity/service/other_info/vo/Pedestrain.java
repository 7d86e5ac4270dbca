package tms.tw.governmentcase.taipeitranwell.activity.service.other_info.vo;

/**
 * One pedestrian area: its name, address and the page that describes it.
 */
public class Pedestrain {
    private String title;
    private String addr;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getAddr() {
        return addr;
    }

    public String getUrl() {
        return url;
    }
}
