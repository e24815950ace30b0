/*
 * Article list payload with a separate count, parceled as that count followed by the list.
 * Instances come from JSON parsing in message classes or from a parcel, and they are written back
 * with writeToParcel.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MultiImageTxtVo implements Parcelable {
    /**
     * Kept separately from the list and never checked against its size, so the two can disagree.
     */
    private int articleCount;
    private List<Articles> articles;

    public MultiImageTxtVo() {
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public List<Articles> getArticles() {
        return articles;
    }

    public void setArticles(List<Articles> articles) {
        this.articles = articles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The count goes first, because the Parcel constructor reads it before the list.
        out.writeInt(articleCount);
        // writeList writes each element using the parcel's generic value encoding, and the reader
        // needs a class loader that can resolve Articles.
        out.writeList(articles);
    }

    public MultiImageTxtVo(Parcel in) {
        articleCount = in.readInt();
        // List elements are resolved with the app's Articles class loader. They are read back in
        // writeToParcel order: count first, then the list.
        articles = in.readArrayList(Articles.class
                .getClassLoader());
    }

    public static final Parcelable.Creator<MultiImageTxtVo> CREATOR = new Parcelable.Creator<MultiImageTxtVo>() {
        public MultiImageTxtVo createFromParcel(Parcel in) {
            return new MultiImageTxtVo(in);
        }

        public MultiImageTxtVo[] newArray(int size) {
            return new MultiImageTxtVo[size];
        }
    };

}
