/*
 * Holds an odds company's numeric id and name as two private fields.
 */
package com.yb.ballworld.score.data;

/** An odds company (cached by MatchHttpApi.queryOddsBook under "f_all_company_name"). */
public class QueryOddsBookBeen {
    private int id;
    private String name;
}
