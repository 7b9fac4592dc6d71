/*
 * Gson-mapped questionnaire. "question" fills questionList, and each Question's "items" fills its
 * answerList. Every value is read through getters, and any list is null when its key is missing.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The questionnaire for making a plan: a background picture and the questions in asking order.
 */
public class MakePlanQuestion implements Serializable {

    private String bgpic;
    @SerializedName("question")
    private List<Question> questionList;

    public String getBgpic() {
        return bgpic;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    /**
     * One question. parameter is the request key its chosen answer id is sent under; answer is
     * the text put before the chosen answer in the summary.
     */
    public static class Question implements Serializable {

        private String title;
        /**
         * Example: parameter "aim" with a chosen Answer whose id is "2" is sent as aim=2.
         */
        private String parameter;
        /**
         * Example: answer "Goal:" followed by the chosen Answer's name "Lose weight" gives the
         * summary line for that question.
         */
        private String answer;
        /**
         * Mapped from "items"; keep the annotation if this field is renamed.
         */
        @SerializedName("items")
        private List<Answer> answerList;

        public String getTitle() {
            return title;
        }

        public String getParameter() {
            return parameter;
        }

        public String getAnswer() {
            return answer;
        }

        public List<Answer> getAnswerList() {
            return answerList;
        }
    }

    /**
     * One choice: id is the value sent, name the text shown.
     */
    public static class Answer implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
