package quavoza.apps.torchlight.flashlightonclap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots in which one dot at a time is drawn dark; DotsAnimation moves that dot back and
 * forth.
 */
public class DotsProgressBar extends View {

	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Handler handler = new Handler();
	
	int activeDot = 0;
	private float dotRadius;
	private int dotSpacing = 7;
	int dotsCount = 6;
	int direction = 1;
	Runnable animator = new DotsAnimation(this);
	private int height;
	private int width;

	
	public DotsProgressBar(Context context) {
		super(context);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// initialize paints and other required objects
		
		dotRadius = 8f;
	
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.parseColor("#000000"));

		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(Color.parseColor("#F0E8D0"));

		// The animation starts as soon as the view is built, so callers never need to start it
		// themselves. It stops when the view is detached.
		startAnimation();
	}

	public void startAnimation() {
		// With direction 1 the next tick adds 1, so the first dot shown is dot 0.
		activeDot = -1;
		// Removing any pending tick first keeps a restart from running two tick loops at once.
		handler.removeCallbacks(animator);
		handler.post(animator);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// With width 200, six dots of radius 8 and spacing 7, the row starts at (200 - 96 - 35) / 2 =
		// 34.5, so the first center is 42.5. Each next dot is 23 further right.
		float leftDotX = (width - (dotsCount * dotRadius * 2) - ((dotsCount - 1) * dotSpacing)) / 2f + dotRadius;
		float dotY = height / 2;

		for (int cnt = 0; cnt < dotsCount; cnt++) {
			if (cnt == activeDot) {
				canvas.drawCircle(leftDotX, dotY, dotRadius, activePaint);
			} else {
				canvas.drawCircle(leftDotX, dotY, dotRadius, inactivePaint);
			}
			leftDotX += ((2 * dotRadius) + dotSpacing);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(animator);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		width = MeasureSpec.getSize(widthMeasureSpec);
		// Height fits the dot diameter plus vertical padding and ignores the parent's height spec.
		// Radius 8 with no padding gives 16.
		height = (int)dotRadius * 2 + getPaddingBottom() + getPaddingTop();
		
		setMeasuredDimension(width, height);
	}

	public void setDotsCount(int count) {
		this.dotsCount = count;
	}
}
