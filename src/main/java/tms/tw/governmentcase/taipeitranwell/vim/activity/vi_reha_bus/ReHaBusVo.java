package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus;

/**
 * One rehabilitation-bus operator of raw/vi_reha_bus: its name, phone, website and their spoken
 * descriptions.
 */
public class ReHaBusVo {
    private String name;
    private String phone;
    private String phoneDes;
    private String url;
    private String webDes;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneDes() {
        return phoneDes;
    }

    public String getUrl() {
        return url;
    }

    public String getWebDes() {
        return webDes;
    }
}
