package tms.tw.governmentcase.taipeitranwell.activity.service.settings.vo;

import java.util.List;

/**
 * One problem-report item with its options, in the order its sort value gives.
 */
public class ProblemOption {
    private String item;
    private String sort;
    private List<String> options;

    public String getItem() {
        return item;
    }

    public String getSort() {
        return sort;
    }

    public List<String> getOptions() {
        return options;
    }
}
