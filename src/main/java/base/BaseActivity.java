package base;

import androidx.appcompat.app.AppCompatActivity;

/** The screens' base: an AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
}
