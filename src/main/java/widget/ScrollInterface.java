/*
 * Touch-state codes, and the callback through which scroll bars report touches.
 */
package widget;

public interface ScrollInterface {
	byte PRESSED = 0;
	byte RELEASED = 1;
	byte DRAGGED = 2;
	
	void ScrollState(ScrollBar scrollBar,byte touchState,int tag,int widgetTag);
}
