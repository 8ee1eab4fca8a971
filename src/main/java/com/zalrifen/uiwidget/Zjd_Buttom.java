/*
 * An ImageView that gives press feedback: a press darkens its background with a shared
 * half-brightness color filter and nudges the view down-right. Moving outside its area or lifting
 * the finger clears the filter and asks for a new layout. onTouchEvent chooses between downUpdate
 * and upUpdate, then passes every event to ImageView.
 */
package com.zalrifen.uiwidget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class Zjd_Buttom extends ImageView{


	/**
	 * Shared by all instances and built once, on the first press of any of them.
	 */
	static ColorMatrix cmGray;
	static ColorMatrixColorFilter greyfilter;
	
	int old_myLeft = -1;
	int old_myRight = -1;
	int old_myTop = -1;
	int old_myBottom = -1;
	
	boolean isMyTouch;
	

	
	public Zjd_Buttom(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        
    }

    public Zjd_Buttom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public Zjd_Buttom(Context context) {
        super(context);

    }
    
    /**
	 * 按下效果实现
	 */
	public void downUpdate()
	{

		
		if(cmGray==null)
		{
			cmGray = new ColorMatrix();
			// Each RGB channel is halved and alpha is kept, so a pixel (200,100,50,255) becomes
			// (100,50,25,255).
			cmGray.set(new float[]
					{
					0.5f,  0f,   0f,   0, 0,
					0f,   0.5f,  0f,   0, 0,
					0f,    0f,  0.5f,  0, 0,
					0,     0f,   0f,   1, 0
					});
			greyfilter = new ColorMatrixColorFilter(cmGray);
		}
		
		
		
		// mutate() gives this view its own drawable state, so the filter does not tint other views
		// that share the same background.
		getBackground().mutate().setColorFilter(greyfilter);	
		
		
		
		// The bounds are saved while all four are -1, which each ACTION_DOWN resets them to; moves
		// within the same press reuse them.
		if(old_myLeft==-1&&old_myRight==-1&&old_myTop==-1&&old_myBottom==-1)
		{
			old_myLeft = getLeft();
			old_myRight = getRight();
			old_myTop = getTop();
			old_myBottom = getBottom();
		}
		
		// Only left and top move, so bounds (10,20,110,70) become (12,24,110,70) and the view
		// shrinks rather than shifting whole.
		layout(old_myLeft+2, old_myTop+4, old_myRight, old_myBottom);
		
	}
    /**
	 * 松开效果实现
	 */
  	public void upUpdate()
	{

  		
  		getBackground().mutate().setColorFilter(null) ;
  		
  		//重新布局会让控件回到初始布局
  		requestLayout();
  		
  		
  		
	}
	

  	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		
		
		
		
		boolean handled=true;
		// 判断当前控件是否可用，不可用时直接返回 true
		if (isEnabled()) 
		{
			
			//触摸点相对于本控件左上角坐标
			float t_x = event.getX();
			float t_y = event.getY();
			
			//本控件宽高
			float p_w = getWidth();
			float p_h = getHeight(); 
			
			switch (event.getAction()) 
			{
			case MotionEvent.ACTION_DOWN:
				old_myLeft = old_myRight = old_myTop = old_myBottom = -1;
				downUpdate();
				isMyTouch = true;
				break;

			case MotionEvent.ACTION_MOVE:
			
				
				// Coordinates are relative to the view, so leaving it restores the normal look,
				// and coming back presses it again.
				if(t_x<0||t_x>p_w||t_y<0||t_y>p_h)
				{
					isMyTouch = false;
					upUpdate();
				}
				else
				{	
					isMyTouch = true;
					downUpdate();
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				
				upUpdate();
				isMyTouch = true;
				break;

			}// end switch
			
			// ImageView still receives each event, so its own handling, such as click dispatch,
			// runs.
			handled = super.onTouchEvent(event);
		}
		return handled;// 拦截触摸
	}
}
