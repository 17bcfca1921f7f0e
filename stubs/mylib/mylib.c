/*
 * mylib: a STAND-IN for the native move evaluator that GameActivity loads with
 * System.loadLibrary("mylib"). It is not the real evaluator (no neural net, no
 * lookahead); it is a small library written for this project so that the game's
 * medium and hard difficulty levels have something real to call.
 *
 * What it does, from its inputs only (no canned answers):
 *  - EvalInitialise(apkPath, offset, length) opens the package file, reads the
 *    `length` bytes of the weights asset (assets/gnubg.wd, stored uncompressed)
 *    found at `offset`, and keeps the few weights of its linear evaluation.
 *    Returns 0 on success, nonzero when it cannot (see EVAL_ERR_* below); on
 *    failure the weights in use stay as they were.
 *  - fun(anMove, dice1, dice2, enemyBoard, ownBoard) generates every legal play
 *    of the two dice for the own side, scores each resulting position with the
 *    weights, and writes the best play's (from, to) pairs into anMove in playing
 *    order (from 24 = bar, to -1 = off, unused pairs -1,-1). Returns the number
 *    of pairs written (0 when no checker can move or the input is unusable).
 *
 * Board convention (both boards are 25 ints, each in its side's own view):
 *  index 0 is the side's last point before bearing off, 23 its farthest point,
 *  24 its bar; a side moves from higher to lower indices and bears off past 0.
 *  The enemy's point i is the own side's point 23 - i.
 *
 * Rules: checkers on the bar enter first (from 24 with die d onto 24 - d); a
 * point with two or more enemy checkers is closed; a lone enemy checker is hit
 * to the enemy's bar; bearing off only when all own checkers are on 0..5 (or
 * off), with the exact die or with a higher die from the farthest occupied
 * point; as many dice as possible must be played, else the larger one; a
 * doublet plays four times.
 *
 * Weights asset format (plain text): one "name value" per line, '#' starts a
 * comment, blank lines ignored. All six names below must be present:
 *   pip_difference, exposed_blot, point_made, home_point, borne_off,
 *   opponent_on_bar
 * Until EvalInitialise succeeds, fun uses built-in defaults equal to the values
 * shipped in the asset.
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            stubs/mylib/mylib.c -o target/native/libmylib.so
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <errno.h>

#define EVAL_OK            0
#define EVAL_ERR_ARGS      1   /* null path, negative offset, bad length */
#define EVAL_ERR_OPEN      2   /* the package file cannot be opened */
#define EVAL_ERR_READ      3   /* seek failed or fewer than `length` bytes */
#define EVAL_ERR_PARSE     4   /* malformed line, unknown name, missing weight */

#define MAX_ASSET_BYTES    65536
#define NPOINTS            24
#define BAR                24
#define OFF                (-1)

typedef struct {
    double pip_difference;   /* per pip of (enemy pips - own pips) */
    double exposed_blot;     /* per own single checker an enemy checker could reach */
    double point_made;       /* per own point holding two or more */
    double home_point;       /* extra per such point in the home board (0..5) */
    double borne_off;        /* per own checker borne off */
    double opponent_on_bar;  /* per enemy checker on its bar */
} weights_t;

static const char *const weight_names[6] = {
    "pip_difference", "exposed_blot", "point_made",
    "home_point", "borne_off", "opponent_on_bar"
};

/* Defaults: the same values as src/main/assets/gnubg.wd. */
static weights_t g_weights = { 1.0, -4.0, 2.0, 1.5, 3.0, 5.0 };

static double *weight_slot(weights_t *w, int k)
{
    switch (k) {
    case 0: return &w->pip_difference;
    case 1: return &w->exposed_blot;
    case 2: return &w->point_made;
    case 3: return &w->home_point;
    case 4: return &w->borne_off;
    default: return &w->opponent_on_bar;
    }
}

/* Parses the text of the asset; returns EVAL_OK and fills *out, or EVAL_ERR_PARSE. */
static int parse_weights(char *text, weights_t *out)
{
    weights_t w = g_weights;
    int seen[6] = { 0, 0, 0, 0, 0, 0 };
    char *line = text;
    int k;

    while (line != NULL && *line != '\0') {
        char *next = strchr(line, '\n');
        char *hash, *p, *name, *end;
        double value;

        if (next != NULL)
            *next++ = '\0';
        hash = strchr(line, '#');
        if (hash != NULL)
            *hash = '\0';

        p = line;
        while (*p == ' ' || *p == '\t' || *p == '\r')
            p++;
        if (*p == '\0') {
            line = next;
            continue;
        }
        name = p;
        while (*p != '\0' && *p != ' ' && *p != '\t' && *p != '\r' && *p != '=')
            p++;
        if (*p == '\0')
            return EVAL_ERR_PARSE;          /* a name without a value */
        *p++ = '\0';
        while (*p == ' ' || *p == '\t' || *p == '=')
            p++;
        errno = 0;
        value = strtod(p, &end);
        if (end == p || errno != 0)
            return EVAL_ERR_PARSE;
        while (*end == ' ' || *end == '\t' || *end == '\r')
            end++;
        if (*end != '\0')
            return EVAL_ERR_PARSE;          /* trailing junk after the number */

        for (k = 0; k < 6; k++)
            if (strcmp(name, weight_names[k]) == 0)
                break;
        if (k == 6)
            return EVAL_ERR_PARSE;          /* unknown weight name */
        *weight_slot(&w, k) = value;
        seen[k] = 1;
        line = next;
    }
    for (k = 0; k < 6; k++)
        if (!seen[k])
            return EVAL_ERR_PARSE;
    *out = w;
    return EVAL_OK;
}

static int load_weights(const char *path, long long offset, long long length)
{
    FILE *f;
    char *buf;
    size_t got;
    weights_t w;
    int rc;

    if (path == NULL || offset < 0 || length <= 0 || length > MAX_ASSET_BYTES)
        return EVAL_ERR_ARGS;
    f = fopen(path, "rb");
    if (f == NULL)
        return EVAL_ERR_OPEN;
    if (fseeko(f, (off_t) offset, SEEK_SET) != 0) {
        fclose(f);
        return EVAL_ERR_READ;
    }
    buf = (char *) malloc((size_t) length + 1);
    if (buf == NULL) {
        fclose(f);
        return EVAL_ERR_READ;
    }
    got = fread(buf, 1, (size_t) length, f);
    fclose(f);
    if (got != (size_t) length) {
        free(buf);
        return EVAL_ERR_READ;
    }
    buf[length] = '\0';
    if (memchr(buf, '\0', (size_t) length) != NULL) {
        free(buf);                          /* not a text asset (e.g. compressed) */
        return EVAL_ERR_PARSE;
    }
    rc = parse_weights(buf, &w);
    free(buf);
    if (rc == EVAL_OK)
        g_weights = w;
    return rc;
}

/* ------------------------------------------------------------------------- */
/* Positions and move generation                                              */

typedef struct {
    int own[25];     /* own view: 0..23 points, 24 bar */
    int enemy[25];   /* enemy's own view; enemy[23 - i] is at own point i */
} pos_t;

typedef struct {
    int n;           /* pairs played so far */
    int from[4], to[4];
    int die[4];
} play_t;

typedef struct {
    weights_t w;
    int found[5][2];         /* [dice used][1 if the single die was the larger] */
    double score[5][2];
    play_t best[5][2];
    int hi_die, doublet;
} search_t;

/* Can the own side move a checker from `src` with die `d`? Gives the destination. */
static int can_move(const pos_t *p, int src, int d, int *dst)
{
    int t, i;

    if (p->own[src] <= 0)
        return 0;
    if (p->own[BAR] > 0 && src != BAR)
        return 0;                           /* bar first */
    t = src - d;
    if (t >= 0) {
        if (p->enemy[23 - t] >= 2)
            return 0;                       /* closed point */
        *dst = t;
        return 1;
    }
    /* bearing off: everything home (0..5) or off */
    for (i = 6; i <= BAR; i++)
        if (p->own[i] > 0)
            return 0;
    if (t == -1) {
        *dst = OFF;
        return 1;
    }
    for (i = src + 1; i <= 5; i++)          /* higher die: only from the farthest */
        if (p->own[i] > 0)
            return 0;
    *dst = OFF;
    return 1;
}

static void do_move(pos_t *p, int src, int dst)
{
    p->own[src]--;
    if (dst >= 0) {
        if (p->enemy[23 - dst] == 1) {      /* hit a lone enemy checker */
            p->enemy[23 - dst] = 0;
            p->enemy[BAR]++;
        }
        p->own[dst]++;
    }
}

static int count_on_board(const int *b)
{
    int i, n = 0;
    for (i = 0; i <= BAR; i++)
        n += b[i];
    return n;
}

static int pips(const int *b)
{
    int i, n = 0;
    for (i = 0; i < NPOINTS; i++)
        n += b[i] * (i + 1);
    return n + b[BAR] * 25;
}

/* An own single checker at own point i is exposed when an enemy checker stands
   behind it within 12 pips (enemy checkers move toward higher own indices), or
   when the enemy has a checker on its bar and the blot is within its reach. */
static int is_exposed(const pos_t *p, int i)
{
    int k;
    if (p->enemy[BAR] > 0 && i <= 11)
        return 1;
    for (k = i - 1; k >= 0 && i - k <= 12; k--)
        if (p->enemy[23 - k] > 0)
            return 1;
    return 0;
}

static double evaluate(const pos_t *p, const weights_t *w)
{
    int i, blots = 0, made = 0, home = 0;
    int off = 15 - count_on_board(p->own);
    int pipdiff = pips(p->enemy) - pips(p->own);

    for (i = 0; i < NPOINTS; i++) {
        if (p->own[i] >= 2) {
            made++;
            if (i <= 5)
                home++;
        } else if (p->own[i] == 1 && is_exposed(p, i)) {
            blots++;
        }
    }
    return w->pip_difference * pipdiff
         + w->exposed_blot * blots
         + w->point_made * made
         + w->home_point * home
         + w->borne_off * off
         + w->opponent_on_bar * p->enemy[BAR];
}

static void record_leaf(search_t *s, const pos_t *p, const play_t *pl)
{
    int big = (pl->n == 1 && !s->doublet && pl->die[0] == s->hi_die) ? 1 : 0;
    double sc = evaluate(p, &s->w);
    if (!s->found[pl->n][big] || sc > s->score[pl->n][big]) {
        s->found[pl->n][big] = 1;
        s->score[pl->n][big] = sc;
        s->best[pl->n][big] = *pl;
    }
}

/* Plays dice[k..ndice-1] in that order, every way possible. */
static void search(search_t *s, const pos_t *p, play_t *pl, const int *dice, int k, int ndice)
{
    int src, dst, moved = 0;

    if (k < ndice) {
        for (src = BAR; src >= 0; src--) {
            if (!can_move(p, src, dice[k], &dst))
                continue;
            {
                pos_t q = *p;
                do_move(&q, src, dst);
                pl->from[pl->n] = src;
                pl->to[pl->n] = dst;
                pl->die[pl->n] = dice[k];
                pl->n++;
                search(s, &q, pl, dice, k + 1, ndice);
                pl->n--;
                moved = 1;
            }
        }
    }
    if (!moved)
        record_leaf(s, p, pl);
}

/* Finds the best legal play; returns the number of pairs (0..4) and fills *out. */
static int best_play(const pos_t *start, int d1, int d2, const weights_t *w, play_t *out)
{
    search_t *s = (search_t *) calloc(1, sizeof(search_t));
    play_t pl;
    int dice[4], n, big;

    if (s == NULL)
        return 0;
    s->w = *w;
    s->doublet = (d1 == d2);
    s->hi_die = d1 > d2 ? d1 : d2;
    memset(&pl, 0, sizeof(pl));

    if (s->doublet) {
        dice[0] = dice[1] = dice[2] = dice[3] = d1;
        search(s, start, &pl, dice, 0, 4);
    } else {
        dice[0] = d1; dice[1] = d2;
        search(s, start, &pl, dice, 0, 2);
        dice[0] = d2; dice[1] = d1;
        search(s, start, &pl, dice, 0, 2);
    }

    memset(out, 0, sizeof(*out));
    for (n = 4; n >= 1; n--) {
        if (s->found[n][1] || s->found[n][0]) {
            /* with one die playable, the larger die must be played if it can be */
            big = s->found[n][1] ? 1 : 0;
            *out = s->best[n][big];
            break;
        }
    }
    free(s);
    return out->n;
}

/* ------------------------------------------------------------------------- */
/* JNI entry points for com.zalnovio.activity.GameActivity                    */

JNIEXPORT jint JNICALL
Java_com_zalnovio_activity_GameActivity_EvalInitialise(JNIEnv *env, jobject self,
                                                       jstring bg, jlong offset, jlong length)
{
    const char *path;
    int rc;
    (void) self;

    if (bg == NULL)
        return EVAL_ERR_ARGS;
    path = (*env)->GetStringUTFChars(env, bg, NULL);
    if (path == NULL)
        return EVAL_ERR_ARGS;
    rc = load_weights(path, (long long) offset, (long long) length);
    (*env)->ReleaseStringUTFChars(env, bg, path);
    return rc;
}

JNIEXPORT jint JNICALL
Java_com_zalnovio_activity_GameActivity_fun(JNIEnv *env, jobject self, jintArray s,
                                            jint a, jint b, jintArray en_board,
                                            jintArray own_board)
{
    jint out[8];
    jint en[25], own[25];
    pos_t p;
    play_t best;
    weights_t w = g_weights;
    int i, n = 0;
    (void) self;

    if (s == NULL || (*env)->GetArrayLength(env, s) < 8)
        return 0;
    for (i = 0; i < 8; i++)
        out[i] = -1;

    if (en_board != NULL && own_board != NULL
        && (*env)->GetArrayLength(env, en_board) >= 25
        && (*env)->GetArrayLength(env, own_board) >= 25
        && a >= 1 && a <= 6 && b >= 1 && b <= 6) {
        (*env)->GetIntArrayRegion(env, en_board, 0, 25, en);
        (*env)->GetIntArrayRegion(env, own_board, 0, 25, own);
        for (i = 0; i < 25; i++) {
            p.enemy[i] = en[i] > 0 ? en[i] : 0;
            p.own[i] = own[i] > 0 ? own[i] : 0;
        }
        n = best_play(&p, a, b, &w, &best);
        for (i = 0; i < n; i++) {
            out[2 * i] = best.from[i];
            out[2 * i + 1] = best.to[i];
        }
    }
    (*env)->SetIntArrayRegion(env, s, 0, 8, out);
    return n;
}
