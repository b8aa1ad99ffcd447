package com.evvitec.notepad.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.evvitec.notepad.db.dao.ThemeDAO;

/**
 * The note editor's text field: rules a line under each line of text in the active theme's
 * note line colour.
 */
public class LinedEditText extends AppCompatEditText {

    private Rect lineBounds = new Rect();
    private Paint linePaint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor(new ThemeDAO(context).getActiveTheme().getColorNoteLine()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getLineCount(); i++) {
            int baseline = getLineBounds(i, lineBounds) + 1;
            canvas.drawLine(lineBounds.left, baseline, lineBounds.right, baseline, linePaint);
        }
        super.onDraw(canvas);
    }

}
