/*
 * Holds the set of extraction rules for one kind of crawled page: one template for the list of
 * article links and one for each article field, such as title, body, images, publish time, counts
 * and author logo. Every field but the publish time is a BaseTemplate, while the publish time uses
 * a PubTimeTemplate. The class is a plain bean with no logic of its own. Rules go in through the
 * setters and are read back through the getters, and toString renders the whole set.
 */
package com.torvarex.spider.model;

/**
 * WebSpider模板
 */
public class WebSpiderTemplate {
    //列表URL xpath
    private BaseTemplate listUrls;

    //正文标题
    private BaseTemplate subject;

    //正文层位置
    private BaseTemplate htmlDescription;

    //正文图片
    private BaseTemplate pics;

    //发布时间
    private PubTimeTemplate pubTime;

    //转载来源
    private BaseTemplate reprint;

    //关键字
    private BaseTemplate keywords;

    //正文中封面图片
    private BaseTemplate cover;

    //摘要
    private BaseTemplate digest;

    //logo(作者头像)
    private BaseTemplate logoUrl;

    //阅读数
    private BaseTemplate readNumber;

    //点赞数（喜欢）
    private BaseTemplate likeNumber;

    //评论数
    private BaseTemplate commentNumber;

    //转发数
    private BaseTemplate forwardNumber;

    /**
     * The getters return the stored template objects themselves, not copies, so a caller that
     * changes a returned template also changes this template set. A rule that was never set comes
     * back as null.
     */
    public BaseTemplate getListUrls() {
        return listUrls;
    }

    public BaseTemplate getSubject() {
        return subject;
    }

    public BaseTemplate getHtmlDescription() {
        return htmlDescription;
    }

    public BaseTemplate getPics() {
        return pics;
    }

    /**
     * This is the only getter with a different type: the publish time has its own PubTimeTemplate
     * rather than a BaseTemplate, so callers cannot handle it like the other fields.
     */
    public PubTimeTemplate getPubTime() {
        return pubTime;
    }

    public BaseTemplate getReprint() {
        return reprint;
    }

    public BaseTemplate getKeywords() {
        return keywords;
    }

    public BaseTemplate getCover() {
        return cover;
    }

    public BaseTemplate getDigest() {
        return digest;
    }

    public BaseTemplate getLogoUrl() {
        return logoUrl;
    }

    public BaseTemplate getReadNumber() {
        return readNumber;
    }

    public BaseTemplate getLikeNumber() {
        return likeNumber;
    }

    public BaseTemplate getCommentNumber() {
        return commentNumber;
    }

    public BaseTemplate getForwardNumber() {
        return forwardNumber;
    }

    /**
     * The setters store the given reference without checking or copying it. Null is accepted and
     * leaves that rule unset.
     */
    public void setListUrls(BaseTemplate listUrls) {
        this.listUrls = listUrls;
    }

    public void setSubject(BaseTemplate subject) {
        this.subject = subject;
    }

    public void setHtmlDescription(BaseTemplate htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    public void setPics(BaseTemplate pics) {
        this.pics = pics;
    }

    public void setPubTime(PubTimeTemplate pubTime) {
        this.pubTime = pubTime;
    }

    public void setReprint(BaseTemplate reprint) {
        this.reprint = reprint;
    }

    public void setKeywords(BaseTemplate keywords) {
        this.keywords = keywords;
    }

    public void setCover(BaseTemplate cover) {
        this.cover = cover;
    }

    public void setDigest(BaseTemplate digest) {
        this.digest = digest;
    }

    public void setLogoUrl(BaseTemplate logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setReadNumber(BaseTemplate readNumber) {
        this.readNumber = readNumber;
    }

    public void setLikeNumber(BaseTemplate likeNumber) {
        this.likeNumber = likeNumber;
    }

    public void setCommentNumber(BaseTemplate commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setForwardNumber(BaseTemplate forwardNumber) {
        this.forwardNumber = forwardNumber;
    }

    /**
     * Builds the text through the getters, so a subclass that overrides a getter changes the
     * output here too. Each nested template is rendered by its own toString, and an unset field
     * appears as the word null.
     */
    @Override
    public String toString() {
        return "WebSpiderTemplate(" +
                "listUrls=" + getListUrls() +
                ", subject=" + getSubject() +
                ", htmlDescription=" + getHtmlDescription() +
                ", pics=" + getPics() +
                ", pubTime=" + getPubTime() +
                ", reprint=" + getReprint() +
                ", keywords=" + getKeywords() +
                ", cover=" + getCover() +
                ", digest=" + getDigest() +
                ", logoUrl=" + getLogoUrl() +
                ", readNumber=" + getReadNumber() +
                ", likeNumber=" + getLikeNumber() +
                ", commentNumber=" + getCommentNumber() +
                ", forwardNumber=" + getForwardNumber() +
                ')';
    }
}
