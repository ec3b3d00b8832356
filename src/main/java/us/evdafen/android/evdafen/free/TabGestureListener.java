/*
 * Turns touch gestures on the custom tab strip into scrolling and tab selection by writing the
 * widget's touchX, baseOffset and dragOffset fields and asking it to redraw. Scrolling accumulates
 * into dragOffset, which a tap folds into baseOffset before hit-testing.
 */
package us.evdafen.android.evdafen.free;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TabGestureListener implements GestureDetector.OnGestureListener{
	final CustomTabWidget widget;

	TabGestureListener(CustomTabWidget widget) {
		this.widget = widget;
	}

	public final boolean onDown(MotionEvent motionEvent) {
		this.widget.touchX = motionEvent.getX();
		return true;
	}

	public final boolean onFling(MotionEvent down,
			MotionEvent move, float velocityX,
			float velocityY) {
		return true;
	}

	public final void onLongPress(MotionEvent motionEvent) {
	}

	public final boolean onScroll(MotionEvent down,
			MotionEvent move, float distanceX,
			float distanceY) {
		// distanceX is the previous x minus the current x, so subtracting it moves the strip with
		// the finger.
		this.widget.dragOffset -= distanceX;
		float offset = this.widget.baseOffset + this.widget.dragOffset;
		// Clamp the scroll position to the strip's bounds
		if (offset > 0.0F) {
			// Example with 3 tabs: the combined offset is held between 0 and -180, that is 60 per
			// tab.
			this.widget.baseOffset = 0.0F;
			this.widget.dragOffset = 0.0F;
		} else if (offset < -(this.widget.tabViews.size() * 60)) {
			this.widget.baseOffset = -(this.widget.tabViews.size() * 60);
			this.widget.dragOffset = 0.0F;
		}
		this.widget.invalidate();
		return true;
	}

	public final void onShowPress(MotionEvent motionEvent) {
	}

	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		this.widget.baseOffset += this.widget.dragOffset;
		this.widget.dragOffset = 0.0F;
		int tabCount = this.widget.tabViews.size();
		float x = motionEvent.getX();
		int tab = 0;
		while (tab < tabCount) {
			// Tabs are hit-tested as 100 wide from baseOffset; with baseOffset -50 a tap at x 120
			// falls in (50, 150) and picks tab 1, while a tap exactly on an edge matches no tab.
			if (!(x > tab * 100 + this.widget.baseOffset)
					|| !(x < tab * 100 + this.widget.baseOffset + 100.0F)) {
				tab++;
				continue;
			}
			if (this.widget.tabHost.getCurrentTab() != tab)
				this.widget.selectTab(tab);
			break;
		}
		return true;
	}
}
