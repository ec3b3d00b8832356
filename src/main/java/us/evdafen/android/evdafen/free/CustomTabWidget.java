/*
 * Draws its own scrolling tab strip instead of the standard TabWidget rendering. Each view passed
 * to addView contributes only its icon, copied into an ImageView kept in tabViews. dispatchDraw
 * paints these at 100-pixel steps, shifted by baseOffset plus dragOffset. The children actually
 * attached are blank touch views that feed a GestureDetector backed by TabGestureListener.
 * selectTab switches the TabHost and swaps the highlighted background, so tabHost must be set
 * before it is called.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

public class CustomTabWidget extends TabWidget implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Holds the icon ImageViews, not the views given to addView. Index i matches tab index i.
	 */
	ArrayList tabViews;

	private GestureDetector gestureDetector;

	/**
	 * Horizontal pixel shifts; their sum is where tab 0 is drawn.
	 */
	float dragOffset = 0;
	float baseOffset = 0;
	TabHost tabHost;

	float touchX = 0;

	boolean swipeEnabled = true;

	private Paint paint = new Paint();

	public CustomTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setColor(Color.RED);

		tabViews = new ArrayList();
		gestureDetector = new GestureDetector(new TabGestureListener(this));
	}

	public final void selectTab(int index) {
		int tvcount = tabViews.size();

		tabHost.setCurrentTab(index);

		// Tabs 0 and 1 and the last tab leave the offset as it is. For example, index 3 gives
		// baseOffset -200, so tab 3 is drawn at -200 + 3*100 = 100 px.
		if (index >= 2 && index != tabViews.size() - 1) {
			// scroll the strip so the selected tab stays in view
			baseOffset = -(index - 1) * 100;
			dragOffset = 0;
		}

		for (int i = 0; i < tvcount; i++) {
			if (i == index) {
				((View) tabViews.get(index))
						.setBackgroundResource(R.drawable.thingtwo);
			} else {
				((View) tabViews.get(i))
						.setBackgroundResource(R.drawable.tab_back);
			}
		}

		invalidate();
	}

	@Override
	public void addView(View child) {
		ImageView iv = new ImageView(this.getContext());
		iv.setImageDrawable(((ImageView) child.findViewById(android.R.id.icon))
				.getDrawable());
		iv.setBackgroundResource(R.drawable.tab_back);
		// These ImageViews are never measured by a parent, so they are given a fixed 97x60 box by
		// hand, leaving a 3 px gap within each 100 px step.
		iv.layout(0, 0, 97, 60);

		tabViews.add(iv);

		if (tabViews.size() == 1) {
			// always set first background as active
			iv.setBackgroundResource(R.drawable.thingtwo);
		}

		// With swipe disabled, no child view is added at all.
		if (swipeEnabled) {
			View vw = new View(this.getContext());
			vw.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 60));

			vw.setOnTouchListener(this);
			super.addView(vw);
			vw.setOnClickListener(this);
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		int tvcount = tabViews.size();

		// For example, baseOffset -200 and dragOffset 30 start the strip at -170, so tab 2 is
		// drawn at -170 + 200 = 30 px.
		canvas.translate(baseOffset + dragOffset, 0);
		for (int i = 0; i < tvcount; i++) {
			((View) tabViews.get(i)).draw(canvas);
			canvas.translate(100, 0);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the widget itself.
		return true;
	}
}
