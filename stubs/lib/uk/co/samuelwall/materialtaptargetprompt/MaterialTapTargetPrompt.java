// Small replacement for the MaterialTapTargetPrompt library class: a full-screen overlay over the
// activity with a focal-coloured box on the target and the two texts; a tap hides it.
package uk.co.samuelwall.materialtaptargetprompt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialTapTargetPrompt {

    public interface OnHidePromptListener {

        void onHidePrompt(MotionEvent event, boolean tappedTarget);

        void onHidePromptComplete();
    }

    private final Builder builder;
    private final FrameLayout content;
    private final FrameLayout overlay;

    private MaterialTapTargetPrompt(Builder builder) {
        this.builder = builder;
        content = builder.activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(builder.activity);
    }

    private void show() {
        // Posted so the target has been laid out when the prompt is opened from onCreate.
        content.post(new Runnable() {
            @Override
            public void run() {
                build();
                content.addView(overlay, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    private void build() {
        final Rect target = new Rect();
        if (builder.target != null) {
            int[] origin = new int[2];
            int[] at = new int[2];
            content.getLocationInWindow(origin);
            builder.target.getLocationInWindow(at);
            target.set(at[0] - origin[0], at[1] - origin[1],
                    at[0] - origin[0] + builder.target.getWidth(),
                    at[1] - origin[1] + builder.target.getHeight());
        }
        // Translucent, so the screen stays in sight under the prompt as it does under the real one.
        overlay.setBackgroundColor(builder.backgroundColour & 0xD0FFFFFF);

        // The focal area is a translucent rectangle on the target's bounds, where
        // MaterialTapTargetPrompt draws a circle around the target; with no target set, its size
        // is zero at the content's top left.
        View focal = new View(builder.activity);
        focal.setBackgroundColor(builder.focalColour & 0x80FFFFFF);
        FrameLayout.LayoutParams focalParams =
                new FrameLayout.LayoutParams(target.width(), target.height());
        focalParams.leftMargin = target.left;
        focalParams.topMargin = target.top;
        overlay.addView(focal, focalParams);

        LinearLayout texts = new LinearLayout(builder.activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * builder.activity.getResources().getDisplayMetrics().density);
        texts.setPadding(padding, padding, padding, padding);
        texts.addView(text(builder.primaryText, 20));
        texts.addView(text(builder.secondaryText, 16));
        // The texts go below a target in the upper half of the screen, above it otherwise.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (target.centerY() < content.getHeight() / 2) {
            textParams.topMargin = target.bottom;
        } else {
            textParams.gravity = Gravity.BOTTOM;
            textParams.bottomMargin = content.getHeight() - target.top;
        }
        overlay.addView(texts, textParams);

        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The overlay is removed and onHidePromptComplete is called straight after
                    // onHidePrompt, with no hide animation; the library calls onHidePromptComplete
                    // only once that animation ends.
                    content.removeView(overlay);
                    if (builder.listener != null) {
                        builder.listener.onHidePrompt(event,
                                target.contains((int) event.getX(), (int) event.getY()));
                        builder.listener.onHidePromptComplete();
                    }
                }
                return true;
            }
        });
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(builder.activity);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        return view;
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private int focalColour;
        private int backgroundColour;
        private String primaryText;
        private String secondaryText;
        private OnHidePromptListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setFocalColour(int colour) {
            focalColour = colour;
            return this;
        }

        public Builder setBackgroundColour(int colour) {
            backgroundColour = colour;
            return this;
        }

        public Builder setPrimaryText(String text) {
            primaryText = text;
            return this;
        }

        public Builder setSecondaryText(String text) {
            secondaryText = text;
            return this;
        }

        public Builder setOnHidePromptListener(OnHidePromptListener listener) {
            this.listener = listener;
            return this;
        }

        public MaterialTapTargetPrompt show() {
            MaterialTapTargetPrompt prompt = new MaterialTapTargetPrompt(this);
            prompt.show();
            return prompt;
        }
    }
}
