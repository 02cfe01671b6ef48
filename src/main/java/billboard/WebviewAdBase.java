package billboard;

public abstract class WebviewAdBase extends LazyBase {
    /**
     * Passes every common param through, with the element type fixed to Webview.
     */
    public WebviewAdBase(WebViewElementCommonParams params) {
        super(ElementType.Webview, params.tag, params.adId, params.size, params.position, params.visibility, params.appearTime, params.hideTime, params.mandatory, params.onClick, params.appearAnimations);
    }
}
