/*
 * Base for web-view billboard elements: it passes ElementType.Webview and every field of the
 * shared parameters to BillboardElement.
 */
package billboard;

public abstract class WebviewAdBase extends BillboardElement {
    public WebviewAdBase(WebViewElementCommonParams params) {
        super(ElementType.Webview, params.getTag(), params.getAdId(), params.getSize(), params.getPosition(), params.getVisibility(), params.getAppearTime(), params.getHideTime(), params.getMandatory(), params.getOnClick(), params.getAppearAnimations());
    }
}
