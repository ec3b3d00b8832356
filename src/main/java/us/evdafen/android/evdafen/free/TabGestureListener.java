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

	public final boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1,
			float paramFloat2) {
		return true;
	}

	public final void onLongPress(MotionEvent paramMotionEvent) {
	}

	public final boolean onScroll(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1,
			float paramFloat2) {
		CustomTabWidget localCustomTabWidget = this.widget;
		localCustomTabWidget.dragOffset -= paramFloat1;
		float f = this.widget.baseOffset + this.widget.dragOffset;
		// Clamp the scroll position to the strip's bounds
		if (f > 0.0F) {
			this.widget.baseOffset = 0.0F;
			this.widget.dragOffset = 0.0F;
		} else if (f < -(this.widget.tabViews.size() * 60)) {
			this.widget.baseOffset = -(this.widget.tabViews.size() * 60);
			this.widget.dragOffset = 0.0F;
		}
		this.widget.invalidate();
		return true;
	}

	public final void onShowPress(MotionEvent paramMotionEvent) {
	}

	public final boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		this.widget.baseOffset += this.widget.dragOffset;
		this.widget.dragOffset = 0.0F;
		int i = this.widget.tabViews.size();
		float f = paramMotionEvent.getX();
		int j = 0;
		while (j < i) {
			if (!(f > j * 100 + this.widget.baseOffset)
					|| !(f < j * 100 + this.widget.baseOffset + 100.0F)) {
				j++;
				continue;
			}
			if (this.widget.tabHost.getCurrentTab() != j)
				this.widget.selectTab(j);
			break;
		}
		return true;
	}
}
