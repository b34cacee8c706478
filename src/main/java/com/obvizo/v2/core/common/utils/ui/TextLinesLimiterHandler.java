package com.obvizo.v2.core.common.utils.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shares a number of lines between the texts of a cell: in the order of their priority, each text
 * takes the lines it needs, up to its own limit and to the lines left. A text left without lines is hidden.
 */
public class TextLinesLimiterHandler {

    private final View mObservedView;
    private final List<Rule> mRules;
    private final int mMaxLines;

    private static class Rule {
        final TextView view;
        final int priority;
        final int maxLines;

        Rule(TextView view, int priority, int maxLines) {
            this.view = view;
            this.priority = priority;
            this.maxLines = maxLines;
        }
    }

    private TextLinesLimiterHandler(View observedView, List<Rule> rules, int maxLines) {
        mObservedView = observedView;
        mRules = rules;
        mMaxLines = maxLines;
    }

    /**
     * Shares the lines again, once the texts are laid out.
     */
    public void notifyDataHasChanged() {
        if (isLaidOut()) {
            apply();
            return;
        }
        mObservedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isLaidOut()) {
                    mObservedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    apply();
                }
            }
        });
    }

    private boolean isLaidOut() {
        for (Rule rule : mRules) {
            if (getTextWidth(rule.view) <= 0) {
                return false;
            }
        }
        return true;
    }

    private void apply() {
        int remaining = mMaxLines;
        for (Rule rule : mRules) {
            int lines = Math.min(Math.min(getNeededLines(rule.view), rule.maxLines), remaining);
            if (lines <= 0) {
                rule.view.setVisibility(View.GONE);
            } else {
                rule.view.setVisibility(View.VISIBLE);
                rule.view.setEllipsize(TextUtils.TruncateAt.END);
                rule.view.setMaxLines(lines);
            }
            remaining -= Math.max(lines, 0);
        }
    }

    private static int getTextWidth(TextView view) {
        return view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
    }

    private static int getNeededLines(TextView view) {
        CharSequence text = view.getText();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return new StaticLayout(text, view.getPaint(), getTextWidth(view), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }

    public static class TextLinesLimiterBuilder {
        private View mObservedView;
        private final List<Rule> mRules = new ArrayList<>();
        private int mMaxLines = Integer.MAX_VALUE;

        public TextLinesLimiterBuilder setObservedView(View observedView) {
            mObservedView = observedView;
            return this;
        }

        /**
         * @param priority the lower, the sooner the text takes its lines
         * @param maxLines the most lines the text may take
         */
        public TextLinesLimiterBuilder addRule(TextView view, int priority, int maxLines) {
            mRules.add(new Rule(view, priority, maxLines));
            return this;
        }

        public TextLinesLimiterBuilder setMaxLines(int maxLines) {
            mMaxLines = maxLines;
            return this;
        }

        /**
         * @return the handler, which has already shared the lines or will once the cell is laid out
         */
        public TextLinesLimiterHandler build() {
            List<Rule> rules = new ArrayList<>(mRules);
            Collections.sort(rules, new Comparator<Rule>() {
                @Override
                public int compare(Rule first, Rule second) {
                    return Integer.compare(first.priority, second.priority);
                }
            });
            TextLinesLimiterHandler handler = new TextLinesLimiterHandler(mObservedView != null ? mObservedView : rules.get(0).view, rules, mMaxLines);
            handler.notifyDataHasChanged();
            return handler;
        }
    }
}
