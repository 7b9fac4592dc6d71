/*
 * Runs the plan questionnaire one question at a time. After injection, the presenter is attached
 * and asked for questions, and showQuestions draws the first one. Each answer click records the
 * answer id under the current question's parameter, and the next question drawn is the one whose
 * index equals the number of recorded answers. Once every question has an answer, the dialog
 * closes, shows a progress dialog and submits the map. The back key either offers the leave dialog
 * or steps back one question, and showResult closes the progress and opens the result dialog.
 */
package com.dalsaria.health.fitness.ui.makeplan.result;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.af;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.SelectionStack;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitVerticalRecyclerView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.holder.UserProfileHolder;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.adapter.FilterListAdapter;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.makeplan.MakePlanContract;
import com.dalsaria.health.fitness.ui.makeplan.MakePlanPresenterImpl;
import com.dalsaria.health.fitness.ui.makeplan.adapter.AnswerAdapter;
import com.dalsaria.health.fitness.ui.makeplan.adapter.AnswerViewHolder;
import com.dalsaria.health.fitness.ui.makeplan.question.MakePlanQuestionItem;
import com.dalsaria.health.fitness.util.ImageLoader;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.wangjie.seizerecyclerview.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class MakePlanDialog extends BaseDialog implements MakePlanContract.PlanView, AnswerViewHolder.OnAnswerClickListener, MakePlanBackDialog.BackDialogListener {

    @Inject
    MakePlanPresenterImpl presenter;

    private MakePlanResultDialog.ResultListener resultListener;
    private FitImageView bgImage;
    private FitTextView titleText;
    private FitTextView resultText;
    private FitVerticalRecyclerView questionRecycler;
    private FilterListAdapter<MakePlanQuestion.Answer> answerManager;
    private SingleDelegateAdapter recyclerAdapter;

    private MakePlanProgressDialog progressDialog;
    private MakePlanBackDialog failDialog;
    private MakePlanResultDialog resultDialog;

    /**
     * Replaced wholesale by showQuestions; the size of selectedAnswers indexes into it, so answers
     * and questions must stay in step.
     */
    private List<MakePlanQuestionItem> questions = new ArrayList<>();
    /**
     * Maps each question's parameter to the chosen answer id. Its size is the index of the
     * question shown next, and this same map is passed to submitPlan.
     */
    private HashMap<String, String> selectedAnswers = new HashMap<>();

    /**
     * Parameter and answer prefix of the question on screen, read by onAnswerClick when the user
     * chooses an answer.
     */
    private String paramKey;
    private String answerPrefix;
    private String backgroundPic;

    private FitTextView tipText;

    /**
     * Text fragments joined into resultText, one per drawn question. The first drawing adds the
     * title, each answer adds its prefix plus the chosen text, and a back step removes the last
     * fragment.
     */
    private LinkedList<String> selectedTexts = new LinkedList<>();

    /**
     * Set by the back key so that the next showQuestion drops the last fragment instead of adding
     * one.
     */
    private boolean backPressed;

    /**
     * Parameters of the questions drawn so far, with the latest on top; one is pushed after each
     * forward drawing and one is popped on back.
     */
    private SelectionStack<String> selectionHistory = new SelectionStack<>();

    public MakePlanDialog(Context context, MakePlanResultDialog.ResultListener resultListener) {
        super(context, R.style.DialogBase);
        this.resultListener = resultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_make_plan);
        super.onCreate(savedInstanceState);

        // Injection has to come before attach and loadQuestions, because presenter stays null
        // until then.
        createViewerComponent().inject(this);
        presenter.attach(this);
        presenter.loadQuestions();
        initViews();
    }

    private void initViews() {
        titleText = findViewById(R.id.dialog_make_plan_question_title_ftv);
        resultText = findViewById(R.id.dialog_make_plan_select_result_ftv);
        questionRecycler = findViewById(R.id.dialog_make_plan_question_vertical_rv);
        bgImage = findViewById(R.id.dialog_make_plan_left_img_fiv);
        tipText = findViewById(R.id.dialog_make_plan_bottom_tip_ftv);

        progressDialog = new MakePlanProgressDialog(getContext());
        failDialog = new MakePlanBackDialog(getContext());

        failDialog.setBackDialogListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, @af KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With nothing answered, back offers the leave dialog instead of stepping back; the
            // key is consumed either way.
            if (selectedAnswers.isEmpty()) {
                if (!failDialog.isShowing()) {
                    failDialog.show();
                }
            } else {
                backPressed = true;
                // step back to the previous question and forget its answer
                if (!selectionHistory.isEmpty()) {
                    // Example: after answering A and showing B the stack holds A and B. Popping B
                    // leaves A on top, and A's answer is removed, so the size drops to zero and
                    // question A is drawn again.
                    selectionHistory.pop();
                    if (!selectionHistory.isEmpty()) {
                        selectedAnswers.remove(selectionHistory.peek());
                    }
                }
                // An empty name is passed because backPressed makes showQuestion remove the last
                // fragment instead of adding this one.
                showQuestion("", questions);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showQuestions(List<MakePlanQuestionItem> questions) {
        this.questions = questions;
        showQuestion(getContext().getString(R.string.make_plan_right_title), questions);
        // Pushes the parameter of the question just drawn, which is the first question while
        // nothing is answered.
        selectionHistory.push(questions.get(selectedAnswers.size()).getModel().getParameter());
    }

    private void showQuestion(String answerName, List<MakePlanQuestionItem> questions) {

        // A null or empty list leaves the screen untouched.
        if (questions == null || questions.isEmpty()) return;

        MakePlanQuestion.Question questionModel = questions.get(selectedAnswers.size()).getModel();
        List<MakePlanQuestion.Answer> answers = questionModel.getAnswerList();
        paramKey = questionModel.getParameter();
        // The first answer is preceded by two line breaks and later ones by one, so the chosen
        // answers form lines under the title fragment.
        answerPrefix = (selectedAnswers.isEmpty() ? "\r\n\r\n" : "\r\n") + questionModel.getAnswer();

        // The picture comes from showBackground and is loaded again on every drawing; while none
        // is set, bgImage is left as it is.
        if (!StringUtils.isEmpty(backgroundPic)) {
            ImageLoader.load(backgroundPic, bgImage);
        }
        titleText.setText(questionModel.getTitle());

        // The tip is visible only once at least one answer has been recorded.
        tipText.setVisibility(selectedAnswers.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        // Example: after the title and two answers, selectedTexts holds three fragments. A back
        // step leaves two, and a new answer makes three again.
        if (backPressed && (!selectedTexts.isEmpty())) {
            selectedTexts.removeLast();
            backPressed = false;
        } else {
            selectedTexts.add(answerName);
        }

        StringBuilder selectedAnswer = new StringBuilder();
        for (String it : selectedTexts) {
            selectedAnswer.append(it);
        }
        resultText.setText(selectedAnswer.toString());

        // The adapter is created once and reused, while its view type and delegate are registered
        // again on every drawing.
        if (answerManager == null) {
            answerManager = new FilterListAdapter<>();
        }

        // every answer uses the same view type
        answerManager.a(answer -> -214340);

        answerManager.a(-214340, new AnswerAdapter(getContext(), answerManager, this));

        // Example: 3 answers use one row and 5 answers use two rows; 8 answers are cut to the
        // first 7 and use two rows.
        if (answers.size() >= 4) {
            if (answers.size() > 6) {
                answers = answers.subList(0, answers.size() - 1);
            }
            ((GridLayoutManager) questionRecycler.getLayoutManager()).setNumRows(2);
        } else {
            ((GridLayoutManager) questionRecycler.getLayoutManager()).setNumRows(1);
        }

        if (recyclerAdapter == null) {
            recyclerAdapter = new SingleDelegateAdapter();
        }
        ((GridLayoutManager) questionRecycler.getLayoutManager()).setFocusOutAllowed(true, true);
        // The FilterListAdapter is set as the only delegate each time, before the recycler
        // receives the adapter and the new answer list.
        recyclerAdapter.a(new f_2[]{answerManager});

        answerManager.attachRecyclerView(questionRecycler);
        questionRecycler.setAdapter(recyclerAdapter);
        answerManager.b(answers);
        answerManager.g();
    }

    @Override
    public void showResult(String result, String planId) {

        // Clears the answer trail before the outcome is shown.
        if (!selectedTexts.isEmpty()) {
            selectedTexts.clear();
        }

        progressDialog.dismiss();

        // The result dialog is built only once, so a later showResult call reuses the result and
        // planId passed the first time.
        if (resultDialog == null) {
            resultDialog = new MakePlanResultDialog(getContext(), result, planId, resultListener);
        }
        // All three events are posted on every result, whether it is ok, fail or plan_limit.
        EventBus.getInstance().post(new SubtitleHolder("js_cg"));

        EventBus.getInstance().post(new BooleanFlagHolder());

        EventBus.getInstance().post(new UserProfileHolder(new User()));

        resultDialog.show();
    }

    @Override
    public void showBackground(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    @Override
    public void onBackClicked() {
        dismiss();
    }

    @Override
    public void onContinueClicked() {
        // Continue only clears backPressed; the questionnaire stays on the same question.
        backPressed = false;
    }

    @Override
    public void onAnswerClick(View answer, int position) {
        // The answer id comes from the tag set in AnswerViewHolder.a and is stored under the
        // parameter of the question on screen; a second choice for the same question overwrites
        // the first.
        selectedAnswers.put(paramKey, (String) answer.getTag());
        // Example: with three questions, the third recorded answer makes both sizes equal and
        // triggers submission instead of another question.
        if (selectedAnswers.size() == questions.size()) {
            dismiss();
            progressDialog.show();
            presenter.submitPlan(selectedAnswers);
        } else {
            // The fragment added to resultText is the question's answer prefix, a space and the
            // chosen text.
            showQuestion(answerPrefix + " " + ((FitTextView) answer).getText().toString(), questions);
            selectionHistory.push(questions.get(selectedAnswers.size()).getModel().getParameter());
        }
    }
}
