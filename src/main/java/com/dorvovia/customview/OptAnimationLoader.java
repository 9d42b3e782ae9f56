package com.dorvovia.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Loads an animation resource like AnimationUtils, and also accepts tags naming an Animation
 * subclass by its full class name (it needs a (Context, AttributeSet) constructor), so dialogs can
 * mix custom animations into their in/out sets.
 */
public class OptAnimationLoader {

    /**
     * @param id an R.anim resource, e.g. R.anim.modal_in
     * @throws Resources.NotFoundException when the resource is missing or cannot be parsed
     */
    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return createAnimationFromXml(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException | IOException e) {
            Resources.NotFoundException notFound = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" + Integer.toHexString(id));
            notFound.initCause(e);
            throw notFound;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * Reads the elements at the parser's current depth; a set collects its children, and the last
     * top-level element read is returned.
     */
    private static Animation createAnimationFromXml(Context context, XmlPullParser parser, AnimationSet parent,
                                                    AttributeSet attrs) throws XmlPullParserException, IOException {
        Animation anim = null;
        int type;
        int depth = parser.getDepth();
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            switch (name) {
                case "set":
                    anim = new AnimationSet(context, attrs);
                    createAnimationFromXml(context, parser, (AnimationSet) anim, attrs);
                    break;
                case "alpha":
                    anim = new AlphaAnimation(context, attrs);
                    break;
                case "scale":
                    anim = new ScaleAnimation(context, attrs);
                    break;
                case "rotate":
                    anim = new RotateAnimation(context, attrs);
                    break;
                case "translate":
                    anim = new TranslateAnimation(context, attrs);
                    break;
                default:
                    anim = createCustomAnimation(context, name, attrs);
                    break;
            }
            if (parent != null) {
                parent.addAnimation(anim);
            }
        }
        return anim;
    }

    private static Animation createCustomAnimation(Context context, String className, AttributeSet attrs) {
        try {
            Class<?> clazz = Class.forName(className);
            return (Animation) clazz.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (Exception e) {
            throw new RuntimeException("Unknown animation name: " + className, e);
        }
    }
}
