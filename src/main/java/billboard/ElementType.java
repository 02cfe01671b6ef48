/*
 * Lists the kinds of billboard element, such as web view, image, button and progress.
 */
package billboard;

public enum ElementType {
    Webview,
    Image,
    Button,
    Video,
    Rectangle,
    Icon,
    DeviceBackButton,
    Progress;

}
