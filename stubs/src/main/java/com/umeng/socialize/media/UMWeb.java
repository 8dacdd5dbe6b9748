// Stand-in for UMeng share UMWeb: a web page to share, with title, thumbnail and description.
package com.umeng.socialize.media;

public class UMWeb {
    final String url;
    String title, description;
    UMImage thumb;

    public UMWeb(String url) { this.url = url; }

    public void setTitle(String title) { this.title = title; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }

    public void setDescription(String description) { this.description = description; }
}
