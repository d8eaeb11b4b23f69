/*
 * Plain holder of a position, speed, state, counter, frame, visibility and scale, all assigned
 * together by set.
 */
package pack;

public final class Helper {

	int x, y, speed, state, counter, frame;
	boolean visible;
	float scale;

	final void set(int x, int y, int speed, int state, int counter, int frame, boolean visible, float scale) {
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.state = state;
		this.counter = counter;
		this.frame = frame;
		this.visible = visible;
		this.scale = scale;
	}
}
