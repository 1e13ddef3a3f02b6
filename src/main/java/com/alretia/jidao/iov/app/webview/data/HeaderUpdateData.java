/*
 * Arguments for requests that change the web page's navigation bar and status bar: visibility,
 * style, title, colours, alpha, and the success and fail appCall targets. The action names for
 * these requests are the GOZOOM constants below. Because it extends JSApiType, it also inherits
 * the url and display fields and every general action constant.
 */
package com.alretia.jidao.iov.app.webview.data;

public class HeaderUpdateData extends JSApiType{

    public boolean visible;
    public boolean style;

    public int cType;

    public String type;
    public String title;
    public String titleColor;
    public String color;

    /**
     * Stored as given; no range is enforced here.
     */
    public double alpha;

    // 跳转界面配置 appCall
    public String success;
    // 跳转界面配置 appCall
    public String fail;

	// 重写NavigationBar标题
	public static final String GOZOOM_UPDATE_TITLE = "gozoom_update_title";

	// 修改NavigationBar背景颜色
	public static final String GOZOOM_CHANGE_BAR_COLOR = "gozoom_change_bar_color";
	// 修改NavigationBar前景色
	public static final String GOZOOM_CHANGE_BAR_TINTCOLOR = "gozoom_change_bar_tintcolor";
	// 修改Statusbar样式
	public static final String GOZOOM_CHANGE_STATUSBAR_STYLE = "gozoom_change_statusbar_style";
	// 修改NavigationBar visible
	public static final String GOZOOM_CHANGE_BAR_VISIBLE = "gozoom_change_bar_visible";
	// 修改NavigationBar返回键颜色
	public static final String GOZOOM_CHANGE_NAVBACK_COLOR = "gozoom_change_navback_color";
	// 设置NavigationBar右按钮
	public static final String GOZOOM_NAVIGATION_RIGHT_ITEM = "gozoom_navigation_right_item";
	// 获取StatusBar的高度
	public static final String GOZOOM_STATUS_BAR_HEIGHT = "gozoom_status_bar_height";
	// NavigationBar进行显示隐藏
	public static final String GOZOOM_DISPLAY = "gozoom_display";

	public static final String GOZOOM_DEFINE_RIGHT_ACTION = "gozoom_define_right_action";

}
