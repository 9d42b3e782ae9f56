/*
 * Turns raw touch events on the phone screen into mouse actions on a remote video frame, scaling
 * each touch point from screen size to video size and reporting it through MockMouseListener. One
 * finger going down presses, moving it moves the cursor, and lifting it releases; pinching with
 * two fingers emits wheel steps. Two fields carry state between events: _TraceNumber is the
 * followed pointer id and _LastDistance is the previous squared finger spacing, each -1 when
 * unset. The video size must be positive and a listener set before events arrive.
 */
package com.briratro.houselibrary.helper.gloud;

import android.view.MotionEvent;

public class ScreenAsPCTouchPad {

    /**
     * Receives every mouse action; onTouchEvent calls it directly on each accepted event.
     */
    private MockMouseListener _Listener = null;

    /**
     * Touch surface size in pixels, the divisor when scaling touch coordinates.
     */
    private int _ScreenWidth = 0;
    private int _ScreenHeight = 0;

    /**
     * Remote frame size, zero until setVideoWidthHeight is called.
     */
    private int _VideoWidth = 0;
    private int _VideoHeight = 0;



    /**
     * Pointer id of the finger that pressed, or -1; only that finger's move or lift is reported.
     */
    private int _TraceNumber = -1;
    /**
     * Squared spacing of two fingers at the previous move, or -1 so the next pinch move only
     * records a baseline.
     */
    private float _LastDistance = -1;

    public interface MockMouseListener {

        void onMouseWheel(int mouseWheel);

        /**
         * onTouchEvent passes mask 512 with state 2 on press and state 3 on release.
         */
        void onMouseKey(int mask,int state,int x,int y);

        void onCursorMove(int x,int y);
    }

    public ScreenAsPCTouchPad(int screenWidth, int screenHeight) {
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
    }

    /**
     * Replaces the constructor's size; later events scale with the new values.
     */
    public void setScreenAsPCTouchWidthHeight(int screenWidth, int screenHeight) {
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
    }

    public void setMockMouseListener(MockMouseListener listener) {
        _Listener = listener;
    }

    public void setVideoWidthHeight(int videoWidth,int videoHeight) {
        _VideoWidth = videoWidth;
        _VideoHeight = videoHeight;
    }

    // 单指映射为鼠标按键和移动,双指缩放映射为滚轮
    public void onTouchEvent(MotionEvent motionEvent) {
        // Every event is dropped until a video size is known.
        if(_VideoWidth <= 0 || _VideoHeight <= 0) return;

        int fingerCount = motionEvent.getPointerCount();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a first finger presses; a second finger landing neither presses nor changes
                // the followed pointer.
                if(fingerCount == 1) {
                    float x = motionEvent.getX(motionEvent.getActionIndex());
                    float y = motionEvent.getY(motionEvent.getActionIndex());
                    // Proportional mapping, e.g. screen width 1080 and video width 1920: touch x
                    // 540 gives 540 / 1080 * 1920 = 960.
                    float videoX = (x / _ScreenWidth) * _VideoWidth;
                    float videoY = (y / _ScreenHeight) * _VideoHeight;
                    _Listener.onMouseKey(512,2,(int)videoX,(int)videoY);

                    //设置滑动跟随目标
                    int index = motionEvent.getActionIndex();
                    _TraceNumber = motionEvent.getPointerId(index);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A release is sent only when the lifting finger is the one that pressed, so
                // lifting the other finger of a pinch sends nothing.
                if(motionEvent.getPointerId(motionEvent.getActionIndex()) == _TraceNumber) {
                    // 拖动,点击
                    float x = motionEvent.getX(motionEvent.getActionIndex());
                    float y = motionEvent.getY(motionEvent.getActionIndex());
                    float videoX = (x / _ScreenWidth) * _VideoWidth;
                    float videoY = (y / _ScreenHeight) * _VideoHeight;
                    _Listener.onMouseKey(512,3,(int)videoX,(int)videoY);

                    _TraceNumber = -1;
                }
                // Two fingers present at lift means a pinch is ending, so the next pinch starts
                // from a fresh baseline.
                if(fingerCount == 2) {
                    // 双指抬起,重置缩放距离
                    _LastDistance = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(fingerCount == 1) {
                    // 跟随手指移动光标
                    if(motionEvent.getPointerId(motionEvent.getActionIndex()) == _TraceNumber) {
                        float x = motionEvent.getX(motionEvent.getActionIndex());
                        float y = motionEvent.getY(motionEvent.getActionIndex());
                        float videoX = (x / _ScreenWidth) * _VideoWidth;
                        float videoY = (y / _ScreenHeight) * _VideoHeight;
                        _Listener.onCursorMove((int)videoX,(int)videoY);
                    }
                } else if(fingerCount == 2) {
                    // 多手指,计算手指开始的距离
                    // 是否放大,缩小
                    float distance = 0;
                    float oneX = motionEvent.getX(0);
                    float oneY = motionEvent.getY(0);
                    float twoX = motionEvent.getX(1);
                    float twoY = motionEvent.getY(1);

                    float offsetX = Math.abs(oneX - twoX);
                    float offsetY = Math.abs(oneY - twoY);

                    // No square root is taken, so the 10000 threshold below is in squared pixels.
                    distance = (offsetX * offsetX) + (offsetY * offsetY);
                    if(_LastDistance < 0) {
                        _LastDistance = distance;
                        return;
                    }

                    // E.g. fingers 200 px apart then 230 px: 52900 - 40000 = 12900, above 10000,
                    // so the wheel gets +50.
                    float differ = distance - _LastDistance;

                    // Smaller changes emit nothing yet still become the new baseline, so a slow
                    // pinch whose per-event change stays under the threshold never scrolls.
                    if(differ > 10000.0f) {
                        _Listener.onMouseWheel(50);
                    } else if(differ < -10000.0f) {
                        _Listener.onMouseWheel(-50);
                    }

                    _LastDistance = distance;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 触摸被取消,松开跟随手指的按键并重置状态
                if(_TraceNumber != -1) {
                    int traceIndex = motionEvent.findPointerIndex(_TraceNumber);
                    // Falls back to the first pointer when the followed one is absent from this
                    // event.
                    if(traceIndex < 0) traceIndex = 0;
                    float x = motionEvent.getX(traceIndex);
                    float y = motionEvent.getY(traceIndex);
                    float videoX = (x / _ScreenWidth) * _VideoWidth;
                    float videoY = (y / _ScreenHeight) * _VideoHeight;
                    _Listener.onMouseKey(512,3,(int)videoX,(int)videoY);

                    _TraceNumber = -1;
                }
                _LastDistance = -1;
                break;
        }
    }
}
