/*
 * Gson-mapped paging block of a list response: the current page, how many results it holds, the
 * next-page count and the overall total.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pagination {

    /**
     * All four fields are boxed Integer, so a missing key leaves null, and assigning the getter's
     * result to an int then throws NullPointerException.
     */
    @SerializedName("page")
    @Expose
    private Integer page;
    /**
     * The JSON keys contain hyphens, which Java identifiers cannot, so SerializedName maps each
     * key onto a camel-case field.
     */
    @SerializedName("result-count")
    @Expose
    private Integer resultCount;
    @SerializedName("next-page-count")
    @Expose
    private Integer nextPageCount;
    @SerializedName("total-count")
    @Expose
    private Integer totalCount;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getResultCount() {
        return resultCount;
    }

    public void setResultCount(Integer resultCount) {
        this.resultCount = resultCount;
    }

    public Integer getNextPageCount() {
        return nextPageCount;
    }

    public void setNextPageCount(Integer nextPageCount) {
        this.nextPageCount = nextPageCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

}
