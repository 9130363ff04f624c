/*
 * Builds a web page container for an activity from an AgentWebConfig, whose fields the constructor
 * reads once. It wraps the activity, parent, layout params and index in a WebParent, attaches a
 * new WebParentLayout as the activity's content or inside the given parent, and wraps
 * webParent.webView in a WebHelper. When the layout is a WebParentLayout, it binds an
 * IndicatorController set up from the config and sets the error page layout. It then stores a
 * FileChooserBridge under "agentWeb" in jsInterfaces and creates a WebConfig from webParent.mode.
 */
package agentweb.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.ralmelio.wechatprice.R;

public final class AgentWeb {
    public final Activity activity;
    public WebCreator webCreator;
    public final ArrayMap<String, Object> jsInterfaces = new ArrayMap<>();
    public WebConfig config = null;
    public final CheckMode checkMode = CheckMode.DEFAULT_CHECK;
    public WebIndicator indicator = null;
    public WebHelper webHelper = null;
    public final WebParent webParent;
    public webevents.EventHandler eventHandler = null;
    public final ChromeClientWrapper webChromeClient;
    public ChromeClientDelegate chromeClient = null;
    public final WebViewClientWrapper webViewClient;
    public boolean initialized = true;
    public boolean ready = true;
    public Downloader downloader = null;
    public SecurityController securityClient = null;

    public AgentWeb(AgentWebConfig agentWebConfig) {
        activity = agentWebConfig.activity;
        // indexed picks the constructor that also passes index. With the config defaults (indexed
        // true, index -1), the layout is later appended rather than inserted.
        webParent = agentWebConfig.indexed ?
                new WebParent(activity, agentWebConfig.parent, agentWebConfig.params, agentWebConfig.index) :
                new WebParent(activity, agentWebConfig.parent, agentWebConfig.params);

        eventHandler = null;
        webChromeClient = agentWebConfig.webChromeClient;
        webViewClient = agentWebConfig.webViewClient;
        downloader = null;

        // 真正开始创建各种 Web 框架
        // 1.创建webParent（只创建一次），没有父容器时直接作为 Activity 的内容
        if (!webParent.created) {
            // The flag is set before the layout is built, so a WebParent gets its layout attached
            // at most once.
            webParent.created = true;
            ViewGroup parent = webParent.parent;
            // With no parent, the layout replaces the activity's whole content view.
            if (parent == null) {
                WebParentLayout layout = webParent.createLayout();
                webParent.layout = layout;
                webParent.activity.setContentView(layout);
            } else {
                ViewGroup.LayoutParams params = webParent.layoutParams;
                int index = webParent.index;
                // -1 appends the layout after the parent's existing children. Any other value
                // inserts it at that child position; for example, 0 makes it the first child.
                if (index == -1) {
                    WebParentLayout layout = webParent.createLayout();
                    webParent.layout = layout;
                    parent.addView(layout, params);
                } else {
                    WebParentLayout layout = webParent.createLayout();
                    webParent.layout = layout;
                    parent.addView(layout, index, params);
                }
            }
        }
        // 2.创建WebHelper
        webHelper = new WebHelper(webParent.webView);
        // 3.创建indicator控制器并设置错误页
        FrameLayout parentLayout = webParent.layout;
        // If the layout is null or some other FrameLayout, no indicator or error page is set up
        // and indicator stays null.
        if (parentLayout instanceof WebParentLayout) {
            WebParentLayout viewGroup = (WebParentLayout) parentLayout;
            IndicatorController controller = new IndicatorController();
            controller.enabled = agentWebConfig.indicatorEnabled;
            controller.color = agentWebConfig.indicatorColor;
            viewGroup.indicatorController = controller;
            // This cast throws ClassCastException when the layout's context is not an Activity.
            Activity context = (Activity) viewGroup.getContext();
            synchronized (controller) {
                // The bound flag is checked under the controller's lock, so bind runs at most once
                // per controller.
                if (!controller.bound) {
                    controller.bound = true;
                    controller.bind(viewGroup, context);
                }
            }
            // indicator is read only after bind, so it holds whatever bind produced.
            indicator = controller.indicator;

            viewGroup.webIndex = -1;
            viewGroup.errorLayoutRes = R.layout.agentweb_error_page;
            viewGroup.setErrorView(null);
        }

        initialized = true;
        ready = true;
        jsInterfaces.put("agentWeb", new FileChooserBridge(this, activity));

        // No earlier step assigns config, so here it is always created from webParent.mode.
        if (config == null) {
            config = new WebConfig(webParent.mode);
        }
    }

    /**
     * 创建AgentWebConfig
     * @param activity 启动的页面
     */

    public static AgentWebConfig with(Activity activity) {
        // A null activity fails here, before any config object exists.
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        return new AgentWebConfig(activity);
    }
}
