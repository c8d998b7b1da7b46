/*
 * Bean holding one template per piece of data taken from an e-paper site: column list, article
 * list, title, keywords, cover, digest, images, publish time, read, like, comment and forward
 * counts, header logo, content and reprint source. Each part is a BaseTemplate except publish
 * time, which is a PubTimeTemplate. The class has only the default constructor and no equals,
 * hashCode or toString, so instances compare by identity and any part left unset stays null.
 */
package com.torvarex.spider.model;

public class EPaperSpiderTemplate {
    /**
     *   栏目列表
     */
    private BaseTemplate layoutUrls;
    /**
     * 文章列表
     */
    private BaseTemplate listUrls;
    /**
     * 标题
     */
    private BaseTemplate subject;
    /**
     * 关键词
     */
    private BaseTemplate keywords;

    /**
     * 首图
     */
    private BaseTemplate cover;

    /**
     * 摘要
     */
    private BaseTemplate digest;
    /**
     * 图片信息
     */
    private BaseTemplate pics;
    /**
     *模板文章发表时间
     */
    private PubTimeTemplate pubTime;

    /**
     *  阅读数
     */
    private BaseTemplate readNumber;
    /**
     *  点赞数
     */
    private BaseTemplate likeNumber;
    /**
     *  评论数
     */
    private BaseTemplate commentNumber;
    /**
     *  转发数
     */
    private BaseTemplate forwardNumber;

    /**
     * 页头Logo
     */
    private BaseTemplate logoUrl;

    /**
     * 内容
     */
    private BaseTemplate htmlDescription;

    /**
     * 转载来源
     */
    private BaseTemplate reprint;


    /**
     * Publish time is the only part typed PubTimeTemplate, so it cannot be given a BaseTemplate.
     */
    public PubTimeTemplate getPubTime() {
        return pubTime;
    }

    public void setPubTime(PubTimeTemplate pubTime) {
        this.pubTime = pubTime;
    }

    /**
     * Setters store the reference given, null included, and getters return it unchanged, so
     * changes made through a returned template show up in this object.
     */
    public BaseTemplate getListUrls() {
        return listUrls;
    }

    public void setListUrls(BaseTemplate listUrls) {
        this.listUrls = listUrls;
    }

    public BaseTemplate getSubject() {
        return subject;
    }

    public void setSubject(BaseTemplate subject) {
        this.subject = subject;
    }

    public BaseTemplate getPics() {
        return pics;
    }

    public void setPics(BaseTemplate pics) {
        this.pics = pics;
    }

    public BaseTemplate getCover() {
        return cover;
    }

    public void setCover(BaseTemplate cover) {
        this.cover = cover;
    }

    public BaseTemplate getDigest() {
        return digest;
    }

    public void setDigest(BaseTemplate digest) {
        this.digest = digest;
    }

    public BaseTemplate getKeywords() {
        return keywords;
    }

    public void setKeywords(BaseTemplate keywords) {
        this.keywords = keywords;
    }

    /**
     * The four count templates for read, like, comment and forward are independent; one being null
     * says nothing about the others.
     */
    public BaseTemplate getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(BaseTemplate readNumber) {
        this.readNumber = readNumber;
    }

    public BaseTemplate getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(BaseTemplate likeNumber) {
        this.likeNumber = likeNumber;
    }

    public BaseTemplate getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(BaseTemplate commentNumber) {
        this.commentNumber = commentNumber;
    }

    public BaseTemplate getForwardNumber() {
        return forwardNumber;
    }

    public void setForwardNumber(BaseTemplate forwardNumber) {
        this.forwardNumber = forwardNumber;
    }

    public BaseTemplate getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(BaseTemplate logoUrl) {
        this.logoUrl = logoUrl;
    }

    public BaseTemplate getHtmlDescription() {
        return htmlDescription;
    }

    public void setHtmlDescription(BaseTemplate htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    public BaseTemplate getReprint() {
        return reprint;
    }

    public void setReprint(BaseTemplate reprint) {
        this.reprint = reprint;
    }

    /**
     * layoutUrls is declared first but its accessors come last; it holds the column-list template,
     * separate from listUrls for articles.
     */
    public BaseTemplate getLayoutUrls() {
        return layoutUrls;
    }

    public void setLayoutUrls(BaseTemplate layoutUrls) {
        this.layoutUrls = layoutUrls;
    }
}
