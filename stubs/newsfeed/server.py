# Stand-in for the news site's feed API, used only to run the app here.
# Usage: python3 stubs/newsfeed/server.py DATA_FILE [PORT]  (no PORT: a free one)
#   Listens on 127.0.0.1 and prints "PORT <n>". Takes proxy (absolute-form) requests too.
#   GET /api/json/json.php[?ch=X]  -> {"": [articles, newest first]}
#   GET /anything/NAME             -> images/NAME beside DATA_FILE (image/png)
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs


def load(path):
    with open(path, encoding="utf-8") as f:
        articles = json.load(f)
    articles.sort(key=lambda a: (a["created_date"], a["created_time"]), reverse=True)
    for a in articles:  # the fields that follow from the others
        a["alias"] = str(a["id"])
        a["image_url"] = "http://newsfeed.example/images/%s.png" % a["ch"]
        a["item_url"] = "http://newsfeed.example/%d" % a["id"]
    return articles


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)  # handles "http://host/path?q" and "/path?q"
        if url.path.endswith("/api/json/json.php"):
            ch = parse_qs(url.query).get("ch", [None])[0]
            items = [a for a in ARTICLES if ch is None or a["ch"] == ch]
            self.send(200, "application/json; charset=utf-8",
                      json.dumps({"": items}, ensure_ascii=False).encode("utf-8"))
            return
        name = os.path.basename(url.path)
        path = os.path.join(IMAGES, name)
        if name and os.path.isfile(path):
            with open(path, "rb") as f:
                self.send(200, "image/png", f.read())
        else:
            self.send(404, "text/plain; charset=utf-8", b"not found\n")

    def send(self, code, ctype, body):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        pass  # keep quiet


if __name__ == "__main__":
    if len(sys.argv) not in (2, 3):
        sys.exit("usage: python3 server.py DATA_FILE [PORT]")
    ARTICLES = load(sys.argv[1])
    IMAGES = os.path.join(os.path.dirname(os.path.abspath(sys.argv[1])), "images")
    port = int(sys.argv[2]) if len(sys.argv) == 3 else 0
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()
