/*
 * Touch-state codes, plus the callback Widget.onTouch uses to report each accepted state with its
 * tag.
 */
package widget;

public interface WidgetInterface {

	public final static byte PRESSED = 0; // 按下状态了
	public final static byte RELEASED = 1; // 恢复状态了
	public final static byte DRAGGED = 2; // 拖拽事件

	// state微件的状态(RELEASED,PRESSED,DRAGGED)
	// tag微件的TAG
	void widgetState(Widget w, byte state, int tag);

}
